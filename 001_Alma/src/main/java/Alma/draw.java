/*
 * Holds a name with up to two integer parameters; any parameter a constructor is not given is set
 * to -1.
 */
package Alma;

public class draw {
	
	String name;
	int par1;
	int par2;
	
	public draw(String n){
		
		this.name=n;
		this.par1=-1;
		this.par2=-1;
	}
	
	public draw(String n,int p1){
		
		this.name=n;
		this.par1=p1;
		this.par2=-1;
	}
	
	public draw(String n,int p1,int p2){
		
		this.name=n;
		this.par1=p1;
		this.par2=p2;
	}
}
