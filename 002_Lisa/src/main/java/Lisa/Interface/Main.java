/*
 * Starts the program by loading a class through CClassLoader, named by the "run" system property
 * or CLisa by default. It then reflectively calls the first public one-argument method named main,
 * passing args. Exceptions are printed to standard error.
 */
package Lisa.Interface;

import java.lang.reflect.Method;

/**
 * when execute, loads CLisa using a different class loader from the default one.
 * 
 */
public class Main {
	public static void main(String args[]){
	
		CClassLoader loader = new CClassLoader();
		
		try{
			String aClass = System.getProperty("run");
			if(aClass==null)
				aClass = "Lisa.Interface.CLisa";
			Class lisa = loader.loadClass(aClass);
			Method methods[] = lisa.getMethods();
			Object data[];
			data = new Object[1];
			data[0] = args;
			for(int i=0;i<methods.length;i++){
				if(methods[i].getParameterTypes().length==1 && methods[i].getName().equals("main")){
					methods[i].invoke(null,data);
					return;
				}
			}
		}catch(java.lang.Exception e){
			System.err.println(e);
		}	

	}
}
