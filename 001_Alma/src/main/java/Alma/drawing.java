/*
 * Collects draw entries in a fixed-size array, filled in call order; every slot starts non-null.
 */
package Alma;

public class drawing {
	
	draw stats[];
	int num=0;
	int max;
	
	public drawing(int max){
		
		stats = new draw[max];
		
		for(int i=0;i<max;i++)
			stats[i]=new draw("\0");
		
		this.max=max;
		
	}
	
	public void putin(draw d){
		
		// Once num reaches max, further entries are dropped without error.
		if(num<max){
			
			stats[num]=d;num++;
		}
	}

}
