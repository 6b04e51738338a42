/*
 * Keeps a game score and a countdown timer and draws both with shared digit quads. add credits
 * points into a buffer, and each incrementTotal or animate call moves part of that buffer into the
 * total and splits it into decimal digits. decrementSeconds does the same for the timer. The digit
 * quads are static, so loadNumbers and then loadTextures must run before either draw method.
 */
package drareBex.demo;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class score 
{
	/**
	 * One quad per digit, indexed by digit value and shared by all score instances.
	 */
	static number numberList[] = new number[10];
	
	/**
	 * Points earned but not yet moved into total.
	 */
	int buffer = 0;
	
	int total = 0;
	int ones = 0;
	int tens = 0;
	int hundreds = 0;
	int thousands = 0;
	int tenThousands = 0;
	
	int timer = 0;
	long startTime = 0;
	int secondsOnes = 0;
	int secondsTens = 0;
 
	
	public score()
	{
	}

	/**
	 * Below 6 on the timer a fixed 5 is added; otherwise timer times multiplier, e.g. timer 20 and
	 * multiplier 3 add 60.
	 */
	public void add(int multiplyer)
	{
		if (timer < 6)
	      buffer += 5;
		else buffer += timer*multiplyer;
	}

	public void incrementTotal()
	{
		if (buffer > 0){
			// Moves a quarter of the buffer plus one, e.g. buffer 10 moves 3 and leaves 7; this is
			// at most buffer for any buffer of 1 or more, so buffer never drops below zero.
			int rounddown = buffer/4;
			int round = (rounddown +1);
			buffer = buffer - round;
			total = total + round;
			
			String snumber = Integer.toString(total);
			// Zero-pads and keeps the last six characters; index 0 is skipped, so total 1234 gives
			// digits 0,1,2,3,4 and only the low five digits are ever shown.
			String snumber2 = "000000" + snumber;
			snumber2 = snumber2.substring(snumber2.length() - 6, snumber2.length());
			
			tenThousands = Integer.parseInt(snumber2.substring(1,2));
			thousands = Integer.parseInt(snumber2.substring(2,3));
			hundreds = Integer.parseInt(snumber2.substring(3,4));
			tens = Integer.parseInt(snumber2.substring(4,5));
			ones = Integer.parseInt(snumber2.substring(5,6));
		}
		
	}

	public void decrementSeconds()
	{
		// Stops at zero.
		if (timer > 0)
		  timer = timer - 1;
		
		String snumber = Integer.toString(timer);
		String snumber2 = "000" + snumber;
		// Pads to three characters in the same way, e.g. 45 becomes 045, giving tens 4 and ones 5.
		snumber2 = snumber2.substring(snumber2.length() - 3, snumber2.length());
		
		secondsTens = Integer.parseInt(snumber2.substring(1,2));
		secondsOnes = Integer.parseInt(snumber2.substring(2,3));

		startTime = System.currentTimeMillis();
		
	}

		
	public void loadNumbers()
	{
		numberList[0] = new number();
		numberList[1] = new number();
		numberList[2] = new number();
		numberList[3] = new number();
		numberList[4] = new number();
		numberList[5] = new number();
		numberList[6] = new number();
		numberList[7] = new number();
		numberList[8] = new number();
		numberList[9] = new number();
	}
		
	public void loadTextures(GL10 gl, Context context)
	{
		numberList[0].loadTexture(gl, context, R.drawable.no0);
		numberList[1].loadTexture(gl, context, R.drawable.no1);
		numberList[2].loadTexture(gl, context, R.drawable.no2);
		numberList[3].loadTexture(gl, context, R.drawable.no3);
		numberList[4].loadTexture(gl, context, R.drawable.no4);
		numberList[5].loadTexture(gl, context, R.drawable.no5);
		numberList[6].loadTexture(gl, context, R.drawable.no6);
		numberList[7].loadTexture(gl, context, R.drawable.no7);
		numberList[8].loadTexture(gl, context, R.drawable.no8);
		numberList[9].loadTexture(gl, context, R.drawable.no9);
	}
	
	
	
	public void draw(GL10 gl)
	{
		  numberList[tenThousands].draw(gl);
		  // Translations accumulate in the current matrix, leaving it shifted 3.2 units right
		  // after all five digits.
		  gl.glTranslatef(0.8f, 0, 0);  
		  numberList[thousands].draw(gl);
		  gl.glTranslatef(0.8f, 0, 0);  
		  numberList[hundreds].draw(gl);
		  gl.glTranslatef(0.8f, 0, 0);  
		  numberList[tens].draw(gl);
		  gl.glTranslatef(0.8f, 0, 0);  
		  numberList[ones].draw(gl);
		
	}

	public void drawSeconds(GL10 gl)
	{
		  numberList[secondsTens].draw(gl);
		  gl.glTranslatef(0.8f, 0, 0);  
		  numberList[secondsOnes].draw(gl);
		
	}

	public void animate()
	{
		incrementTotal();
	}
	
}
