/*
 * Runs a 3D pair-matching puzzle: cubes sit on integer grid positions, each with a texture number,
 * and a tap selects the cube whose centre projects nearest the touch point. Per-cube state lives
 * in static parallel arrays (x, y, z, texture, mode) indexed 0..cubeCount-1, where mode 0 is idle,
 * 1 selected and 2 matched. loadPositions fills those arrays from one of six layouts chosen by
 * level, scan applies a tap and raises the matched, missed or finished flags, and draw renders
 * each cube with the shared fixed-point mesh built in the constructor. loadTextures must fill bmp
 * before the first draw, and cubeCount is zero until loadPositions runs, directly or through
 * clear.
 */
package drareBex.demo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

class cubeLib
{			  
	/**
	 * Capacity of every per-cube array; the largest layout in loadPositions uses 37 cubes, so it
	 * fits.
	 */
	static int maxCubes = 40;
	/**
	 * Cube centres in grid units, one unit per cube width, so touching neighbours differ by
	 * exactly 1 on one axis.
	 */
	public static float[] x = new float[maxCubes];
	public static float[] y = new float[maxCubes];
	public static float[] z = new float[maxCubes];
	
	/**
	 * Index into bmp for each cube; loadPositions gives 0 only to cube 0 and gives the others
	 * 1..20 in pairs.
	 */
	public static int[] texture = new int[maxCubes];
	/**
	 * 0 idle, 1 selected and drawn red, 2 matched, which picking, pinch tests and drawing all
	 * skip.
	 */
	public static int[] mode = new int[maxCubes];
	
	/**
	 * Index of the cube waiting for its partner, or -1 when nothing is selected; static like the
	 * arrays it indexes.
	 */
	static int firstPicked = -1;
	
	static float[] matPickOff = { 0.0f, 0.0f, 0.0f, 1.0f };  //black
	static float[] matPickOn = { 1.0f, 0.0f, 0.0f, 1.0f };   //red
	static float[] matDiffNormal = { 1.0f, 1.0f, 1.0f, 1.0f }; 
	
	/**
	 * 16.16 fixed-point mesh data, filled once by the constructor and read by OpenGL on every
	 * build call.
	 */
	private final IntBuffer mVertexBuffer;
	private final IntBuffer mTextureBuffer;
	/**
	 * One bitmap per texture number 0..20, filled by loadTextures.
	 */
	static Bitmap[] bmp = new Bitmap[21];
	 
	
	/**
	 * Event flags raised by scan and newRound; within this class matched, missed and finished are
	 * only ever set to true, so they stay true unless reset from outside it.
	 */
	public boolean matched = false;
	public boolean finished = false;
	public boolean missed = false;
	public boolean ready = true;
	public boolean gameover = false;
	public boolean gamestart = true;
	/**
	 * Scatter factor for the game-over animation; textureDraw adds 0.013 to it for each cube it
	 * draws.
	 */
	public float explode = 0f;
	public boolean newGame = true;
	public boolean newLevel = true;
	/**
	 * level chooses the layout through level % 6, and round counts completed puzzles within the
	 * current level.
	 */
	public int level = 1;
	public int round = 0;

	
	/**
	 * Set by loadPositions; while it is zero, scan and draw loop over nothing.
	 */
	private static int cubeCount;
	
	public cubeLib()
	{
	
	    // 0x10000 is 1.0 in 16.16 fixed point, matching the GL_FIXED pointers in textureDraw, so
	    // each face spans -0.5..0.5 and a cube is one grid unit wide.
	    int one = 0x10000;
	    int half = one / 2;
	    // Six groups of four vertices, one group per face, each ordered as a four-vertex triangle
	    // strip; build draws them at offsets 0, 4, 8, 12, 16 and 20 with normals +z, -z, -x, +x,
	    // +y, -y, so the group order here must stay in step with it.
	    int vertices[] = {
	            -half, -half, half, 
	            half, -half, half, 
	            -half, half, half, 
	            half, half, half, 

	            -half, -half, -half, 
	            -half, half, -half, 
	            half, -half, -half, 
	            half, half, -half,

	            -half, -half, half, 
	            -half, half, half, 
	            -half, -half, -half, 
	            -half, half, -half, 
	    		
	            half, -half, -half, 
	            half, half, -half, 
	            half, -half, half, 
	            half, half, half,    
	    		
	            -half, half, half, 
	            half, half, half, 
	            -half, half, -half, 
	            half, half, -half,	    
	    		
	            -half, -half, half, 
	            -half, -half, -half, 
	            half, -half, half, 
	            half, -half, -half,   
	    };

	    // Two coordinates per vertex and eight per face, in the same face order as vertices; the
	    // differing orders set how the image is turned on each face.
	    int texCoords[] = {
	    //  top (bottom in GL)
	        0, one, one, one, 0, 0, one, 0, 
	       
	    //  bottom (top in GL)
	        one, one, one, 0, 0, one, 0, 0,        
	        
	    //  left
	        one, one, one, 0, 0, one, 0, 0,
	        
	    //  right
	        one, one, one, 0, 0, one, 0, 0,
	    		  
	    //  front
	        one, 0, 0, 0, one, one, 0, one,
	        
	    //  back
	        0, 0, 0, one, one, 0, one, one	    
	    };

	    // Load the vertexBuffer with the vertices
	    ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
	    // OpenGL reads the raw bytes, so the buffer must use the platform's byte order; it holds 4
	    // bytes per int.
	    vbb.order(ByteOrder.nativeOrder());
	    mVertexBuffer = vbb.asIntBuffer();
	    mVertexBuffer.put(vertices);
	    // Rewinding to 0 makes glVertexPointer start at the first vertex instead of after the last
	    // put.
	    mVertexBuffer.position(0);

	    ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
	    tbb.order(ByteOrder.nativeOrder());
	    mTextureBuffer = tbb.asIntBuffer();
	    mTextureBuffer.put(texCoords);
	    mTextureBuffer.position(0);
	}
	   

	/**
	 * Applies one tap at window point (mouseX, mouseY), with y counted from the top. Each cube
	 * that is neither matched nor pinched has its centre projected to the window; among those
	 * within 70 pixels on both axes, the smallest window depth wins. A first pick selects that
	 * cube; a second pick matches only when both cubes share a texture number and are different
	 * cubes, otherwise the first selection is dropped as a miss. Cubes from different pairs that
	 * drew the same texture number also match.
	 */
	public void scan(GL10 gl,int mouseX, int mouseY,Projector mProjector)
	{
	    float[] win = {0,0,0,0};
	    float[] obj = {0,0,0,0};
	    int pickNum = -1;
	    // Starts far above a normal window depth so the first candidate in range always replaces
	    // it.
	    float zCur = 9999;
	    int searchR = 70;
	    
        //loop thru all the cubes
        for ( int i = 0; i < cubeCount; i++ )
        {
            //project the cube onto the screen and keep the nearest one
            //that lies within reach of the touch position

            if (mode[i] != 2){          //if the cube is matched, don't do anything   
            	if (!isPinched(i)) {    //if the cube is pinched, don't do anything
            		            		
            		obj[0] = x[i];
            		obj[1] = y[i];
            		obj[2] = z[i];
            		obj[3] = 0;

            		// The Projector is asked for the current model-view before the cube centre is
            		// projected into win as window x, y and depth.
            		mProjector.getCurrentModelView(gl);       		
            		mProjector.project(obj,0, win, 0);

            		//so if we are within the range -- check
            		if (    mouseX > win[0]-searchR && mouseX < win[0]+searchR &&
            				mProjector.getViewHeight()-mouseY > win[1]-searchR && mProjector.getViewHeight()-mouseY < win[1]+searchR )
            		{
            			// The test is strict, so on equal depth the lower index is kept.
            			if ( win[2] < zCur )
            			{
            				zCur = win[2];
            				pickNum = i;
            			}
            		}
            	}
            }
        }
	    
        // pickNum stays -1 when no cube is near the touch, and then the tap changes nothing.
        if ( pickNum != -1)
        {
            if (!isPinched(pickNum)) //not a pinched block  
            { 	
            	if ( firstPicked == -1 )
                {
            		firstPicked = pickNum;
                	mode[pickNum] = 1;             	 
                }
                else 
                {  
            		// Tapping the selected cube a second time fails the index test and counts as a
            		// miss.
            		if ( texture[firstPicked] == texture[pickNum] && firstPicked != pickNum)
                    {
                		mode[firstPicked] = 2;
                		mode[pickNum] = 2;
                		matched = true;
                    }
                    else
                    {
                    	// Only the first cube's mode is reset on a miss; the second was never
                    	// selected.
                    	mode[firstPicked] = 0;
                    	missed = true;
                    }
                	firstPicked = -1;                	
                }
            }
   
            // Texture 0 belongs only to cube 0, the centre cube. It ends the puzzle only when
            // every other cube is matched; otherwise tapping it cancels any selection as a miss,
            // including the one it has just made of itself as a first pick.
            if (texture[pickNum] == 0)
            {
                // newRound runs before clear so that loadPositions, called from clear, builds the
                // layout for the level as newRound may have raised it.
                if ( isLastOne(pickNum) )
                {
                	newRound();                	
                	clear();                	
                	finished = true;
                }
                else
                {
                    if (firstPicked != -1)
                    {
                    	mode[firstPicked] = 0;
                    	missed = true;
                    	firstPicked = -1;
                    }
                }
            }
        }
	}


	
	
	
	// Check if this it is the last cube
	boolean isLastOne(int me) {
		// True when every cube other than me is matched; with one cube or none it is true at once.
		boolean ret = true;
	
	    for (int i=0;i<cubeCount;i++) {
	        if (mode[i]!=2 && i!=me) {
	            ret = false;
	        }
	    }
	
	    return ret;
	}

	
	/**
	 * A cube is pinched, and cannot be picked, when unmatched cubes touch it on both sides along
	 * one axis: at exactly plus and minus one unit, with the other two coordinates equal. Example:
	 * with unmatched cubes at (1,0,0) and (-1,0,0), the cube at (0,0,0) is pinched, and it is
	 * freed once either neighbour is matched. me never counts as its own neighbour, since its
	 * offset is zero.
	 */
	boolean isPinched(int me) 
	{
	    boolean ret = false;
	
	    boolean testXp = false;
	    boolean testXn = false;
	    
	    boolean testYp = false;
	    boolean testYn = false;
	    
	    boolean testZp = false;
	    boolean testZn = false;	
	   
	    //loop thru all the cubes
	    for ( int i = 0; i < cubeCount; i++ ) 
	    {
	        //look for neighbours on either side of the cube along each axis
	        if (mode[i] != 2){    //if the block is not matched
	        	
	        	// Exact float equality holds because all positions come from small integers.
	        	if ( ((x[me]+1) == x[i]) && (y[me] == y[i] )  && (z[me] == z[i] )) testXp = true;
	        	if ( ((x[me]-1) == x[i]) && (y[me] == y[i] )  && (z[me] == z[i] )) testXn = true;
	        	
	        	if  ( ((y[me]+1) == y[i]) && (x[me] == x[i] )  && (z[me] == z[i] )) testYp = true;
	        	if  ( ((y[me]-1) == y[i]) && (x[me] == x[i] )  && (z[me] == z[i] )) testYn = true;
	        	
	        	if ( ((z[me]+1) == z[i]) && (y[me] == y[i] )  && (x[me] == x[i] )) testZp = true;
	        	if ( ((z[me]-1) == z[i]) && (y[me] == y[i] )  && (x[me] == x[i] )) testZn = true;	
	        }    
	    }
	
	    //if there are cubes on both sides along any axis, it is pinched.
	    if ( testXp == true  && testXn == true ) ret = true;
	    if ( testYp == true  && testYn == true ) ret = true;
	    if ( testZp == true  && testZn == true ) ret = true;
	    
	    return ret;
	}
	   
	/**
	 * Three completed puzzles make a level: round 2 becomes 3, wraps to 0, level rises by one and
	 * newLevel is raised.
	 */
	public void newRound() {
	    round += 1;
	    if (round==3) {
	        round = 0;
	        level += 1;
	        newLevel = true;
	    }
	}

	  
	/**
	 * Resets every cube to idle and reloads the layout for the current level, which may change
	 * cubeCount and every position.
	 */
	public void clear() { //reset all cubes
		
	    for (int i=0; i<cubeCount; i++) {
	        mode[i] = 0;
	    }
	    // The selection is static too; without this a new game's first tap is a miss.
	    firstPicked = -1;

	    loadPositions();
	}


	/**
	 * Draws cube id at its position, then undoes the translation so the model-view is back where
	 * it started for the next cube. Matched cubes are not built, but their translations still
	 * cancel out.
	 */
	public void textureDraw(GL10 gl, int id)  
	{

	  //if draw explode
	  if (gameover) 
	  {
	      // During game over each cube moves outward along the line from the origin by the factor
	      // 1 + explode; cube 0 sits at the origin and would not move, and draw leaves it out in
	      // that state.
	      explode += 0.003;
	      gl.glTranslatef( x[id]+x[id]*explode, y[id]+y[id]*explode, z[id]+z[id]*explode );
	  }
	  else//draw cube normally
		  gl.glTranslatef(x[id],y[id],z[id]); 
	 

	  // Three GL_FIXED components per vertex, tightly packed (stride 0), matching the int layout
	  // of mVertexBuffer.
	  gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
	  // The cube's bitmap is uploaded again before each cube is built, so each cube shows its own
	  // image in whatever 2D texture is bound.
	  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp[texture[id]], 0);
	 
	  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); 
	  
	  gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);

	  // Selected cubes get red emission and diffuse so they stand out; idle cubes get no emission
	  // and white diffuse, which shows the texture unchanged; matched cubes are not built.
	  if (mode[id] == 1)  //selected cube
	  {
		  gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION,  matPickOn, 0 );
		  gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,  matPickOn, 0 );
		  build(gl);
	  }
	  else if (mode[id] != 2)  //normal cube
	  {
		  gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION,  matPickOff, 0 );
		  gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,  matDiffNormal, 0 );
		  build(gl);
	  }
	  
	  if (gameover) {
	      // explode has not changed since the first translate, so this cancels it exactly before
	      // the 0.01 step. With the earlier 0.003, each drawn cube adds 0.013, so a frame with 20
	      // drawn cubes raises explode by 0.26.
	      gl.glTranslatef(-x[id]-x[id]*explode, -y[id]-y[id]*explode, -z[id]-z[id]*explode);
	      explode += 0.01;
	  }
	  else
	      gl.glTranslatef( -x[id], -y[id], -z[id]);
	}

	 public void draw(GL10 gl) 
	 {
		 //when the game is over the first cube is not drawn
		 int startPosition = 0;
	     if (gameover) startPosition = 1;
	 
	     for (int i = startPosition; i < cubeCount; i++)
	         textureDraw(gl, i);		 
	}

	    /**
	     * Draws the six faces as four-vertex strips from the vertex and texture pointers that
	     * textureDraw sets, with one normal per face for lighting; those pointers must be set
	     * before each call.
	     */
	    private void build(GL10 gl)
	    {
	    //  Draw the face
	    	
	    //TOP (BOTTOM IN GL COORDINATES)
	    gl.glNormal3f(0, 0, 1);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);  
	     
	    //Bottom (TOP IN GL COORDINATES)
	    gl.glNormal3f(0, 0, -1);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 4, 4);       
	  
	    //LEFT
	    gl.glNormal3f(-1, 0, 0);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 8, 4);	   
	    
	    //RIGHT
	    gl.glNormal3f(1, 0, 0);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 12, 4);	  
	    
	    //FRONT
	    gl.glNormal3f(0, 1, 0);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 16, 4);       
	     
	    //BACK 
	    gl.glNormal3f(0, -1, 0);        
	    gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 20, 4);
	    }
	    
	    /**
	     * Decodes the 21 face images into bmp: index 0 is the centre cube's image, and 1..20 are
	     * the pair images loadPositions can assign. Must run before draw, which reads
	     * bmp[texture[id]].
	     */
	    public void loadTextures(GL10 gl, Context context)
	    {
	  	  bmp[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.jade);
	  	  bmp[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs1);
	  	  bmp[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs2);
	  	  bmp[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs3);
	  	  bmp[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs4);
	  	  bmp[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs5);
	  	  bmp[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs6);
	  	  bmp[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs7);
	  	  bmp[8] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs8);
	  	  bmp[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs9);
	  	  bmp[10] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs10);
	  	  bmp[11] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs11);
	  	  bmp[12] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs12);
	  	  bmp[13] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs13);
	  	  bmp[14] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs14);
	  	  bmp[15] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs15);
	  	  bmp[16] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs16);
	  	  bmp[17] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs17);
	  	  bmp[18] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs18);
	  	  bmp[19] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs19);
	  	  bmp[20] = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs20);
	    }
	    
	    
		/**
		 * Builds the layout for level % 6 in the static arrays. Each layout fills pos, a flat
		 * array of x, y, z triples, where unset entries stay 0 and triple 0 is the origin.
		 * Remainders 0..5 give 37, 21, 23, 25, 27 and 31 cubes, all odd, so the cubes after the
		 * centre one form whole pairs; level 1 gets the 21-cube layout.
		 */
		public void loadPositions()
		{
			// Seeded from the clock, so each load gives a different texture assignment.
			final Random myRandom = new Random(System.currentTimeMillis());

			int puzzle = 0;
			int[] pos = null;
			
			//   1st Puzzle
			if (level%6==0) 
			{
				puzzle = 37;
			    pos = new int[ puzzle*3 ];

			    cubeCount = puzzle;
			    pos[ 1*3 + 0 ] = 1;
			    pos[ 2*3 + 2 ] = -1;
			    pos[ 3*3 + 0 ] = 1; pos[ 3*3 + 2 ] = 1;
			    pos[ 4*3 + 0 ] = 1; pos[ 4*3 + 2 ] = -1;
			    pos[ 5*3 + 0 ] = -1; pos[ 5*3 + 2 ] = 1;
			    pos[ 6*3 + 0 ] = -1; pos[ 6*3 + 2 ] = -1;
			    pos[ 7*3 + 2 ] = 1;
			    pos[ 8*3 + 0 ] = -1;
			    pos[ 9*3 + 1 ] = 1;
			    pos[ 10*3 + 1 ] = -1;
			    pos[ 11*3 + 1 ] = 1; pos[ 11*3 + 2 ] = 1;
			    pos[ 12*3 + 0 ] = 1; pos[ 12*3 + 1 ] = 1;
			    pos[ 13*3 + 0 ] = 1; pos[ 13*3 + 1 ] = -1;
			    pos[ 14*3 + 1 ] = -1; pos[ 14*3 + 2 ] = 1;
			    pos[ 15*3 + 1 ] = -1; pos[ 15*3 + 2 ] = -1;
			    pos[ 16*3 + 0 ] = -1; pos[ 16*3 + 1 ] = -1;
			    pos[ 17*3 + 1 ] = 1; pos[ 17*3 + 2 ] = -1;
			    pos[ 18*3 + 0 ] = -1; pos[ 18*3 + 1 ] = 1;

			    pos[ 19*3 + 0 ] = 2;
			    pos[ 20*3 + 2 ] = -2;
			    pos[ 21*3 + 0 ] = 2; pos[ 21*3 + 2 ] = 2;
			    pos[ 22*3 + 0 ] = 2; pos[ 22*3 + 2 ] = -2;
			    pos[ 23*3 + 0 ] = -2; pos[ 23*3 + 2 ] = 2;
			    pos[ 24*3 + 0 ] = -2; pos[ 24*3 + 2 ] = -2;
			    pos[ 25*3 + 2 ] = 2;
			    pos[ 26*3 + 0 ] = -2;
			    pos[ 27*3 + 1 ] = 2;
			    pos[ 28*3 + 1 ] = -2;
			    pos[ 29*3 + 1 ] = 2; pos[ 29*3 + 2 ] = 2;
			    pos[ 30*3 + 0 ] = 2; pos[ 30*3 + 1 ] = 2;
			    pos[ 31*3 + 0 ] = 2; pos[ 31*3 + 1 ] = -2;
			    pos[ 32*3 + 1 ] = -2; pos[ 32*3 + 2 ] = 2;
			    pos[ 33*3 + 1 ] = -2; pos[ 33*3 + 2 ] = -2;
			    pos[ 34*3 + 0 ] = -2; pos[ 34*3 + 1 ] = -2;
			    pos[ 35*3 + 1 ] = 2; pos[ 35*3 + 2 ] = -2;
			    pos[ 36*3 + 0 ] = -2; pos[ 36*3 + 1 ] = 2;
			}
			
			//   2nd Puzzle
			if (level%6==1) {
				puzzle = 21;
			    pos = new int[ puzzle*3 ];

			    cubeCount = puzzle;
			    pos[ 1*3 + 0 ] = 1;
			    pos[ 2*3 + 1 ] = 1;
			    pos[ 3*3 + 2 ] = 1;
			    pos[ 4*3 + 0 ] = -1;
			    pos[ 5*3 + 1 ] = -1;
			    pos[ 6*3 + 2 ] = -1;
			    pos[ 7*3 + 1 ] = 1; pos[ 7*3 + 2 ] = 1;
			    pos[ 8*3 + 0 ] = 1; pos[ 8*3 + 1 ] = 1;
			    pos[ 9*3 + 0 ] = 1; pos[ 9*3 + 1 ] = -1;
			    pos[ 10*3 + 1 ] = -1; pos[ 10*3 + 2 ] = 1;
			    pos[ 11*3 + 1 ] = -1; pos[ 11*3 + 2 ] = -1;
			    pos[ 12*3 + 0 ] = -1; pos[ 12*3 + 1 ] = -1;
			    pos[ 13*3 + 1 ] = 1; pos[ 13*3 + 2 ] = -1;
			    pos[ 14*3 + 0 ] = -1; pos[ 14*3 + 1 ] = 1;

			    pos[ 15*3 + 0 ] = 2;
			    pos[ 16*3 + 1 ] = 2;
			    pos[ 17*3 + 2 ] = 2;
			    pos[ 18*3 + 0 ] = -2;
			    pos[ 19*3 + 1 ] = -2;
			    pos[ 20*3 + 2 ] = -2;
			}
			
			//   3rd Puzzle
			if (level%6==2) {
				puzzle = 23;
			    pos = new int[ puzzle*3 ];

			    cubeCount = puzzle;
			    pos[ 1*3 + 1 ] = -1;
			    pos[ 2*3 + 1 ] = 1;
			    pos[ 3*3 + 0 ] = -1; pos[ 3*3 + 1 ] = -1; pos[ 3*3 + 2 ] = 1;
			    pos[ 4*3 + 0 ] = -1; pos[ 4*3 + 1 ] = -1;
			    pos[ 5*3 + 1 ] = 1; pos[ 5*3 + 2 ] = -1;
			    pos[ 6*3 + 1 ] = 1; pos[ 6*3 + 2 ] = 1;
			    pos[ 7*3 + 0 ] = 1; pos[ 7*3 + 1 ] = 1;
			    pos[ 8*3 + 0 ] = 1; pos[ 8*3 + 1 ] = -1;
			    pos[ 9*3 + 1 ] = -1; pos[ 9*3 + 2 ] = 1;
			    pos[ 10*3 + 1 ] = -1; pos[ 10*3 + 2 ] = -1;
			    pos[ 11*3 + 0 ] = -1; pos[ 11*3 + 2 ] = -1;
			    pos[ 12*3 + 0 ] = -1; pos[ 12*3 + 1 ] = 1;
			    pos[ 13*3 + 0 ] = 1; pos[ 13*3 + 1 ] = -1; pos[ 13*3 + 2 ] = 1;
			    pos[ 14*3 + 0 ] = 1; pos[ 14*3 + 1 ] = 1; pos[ 14*3 + 2 ] = 1;
			    pos[ 15*3 + 0 ] = -1; pos[ 15*3 + 1 ] = 1; pos[ 15*3 + 2 ] = 1;
			    pos[ 16*3 + 0 ] = -1; pos[ 16*3 + 1 ] = -1; pos[ 16*3 + 2 ] = -1;
			    pos[ 17*3 + 0 ] = 1; pos[ 17*3 + 1 ] = 1; pos[ 17*3 + 2 ] = -1;
			    pos[ 18*3 + 0 ] = 1; pos[ 18*3 + 1 ] = -1; pos[ 18*3 + 2 ] = -1;
			    pos[ 19*3 + 0 ] = -1; pos[ 19*3 + 1 ] = 1; pos[ 19*3 + 2 ] = -1;
			    pos[ 20*3 + 0 ] = 1; pos[ 20*3 + 2 ] = 1;
			    pos[ 21*3 + 0 ] = -1; pos[ 21*3 + 2 ] = 1;
			    pos[ 22*3 + 0 ] = 1; pos[ 22*3 + 2 ] = -1;
			}
			
			//   4th Puzzle
			if (level%6==3) {
				puzzle = 25;
			    pos = new int[ puzzle*3 ];

			    cubeCount = puzzle;
			    pos[ 1*3 + 0 ] = 1;
			    pos[ 2*3 + 1 ] = 1;
			    pos[ 3*3 + 2 ] = 1;
			    pos[ 4*3 + 0 ] = -1;
			    pos[ 5*3 + 1 ] = -1;
			    pos[ 6*3 + 2 ] = -1;
			    pos[ 7*3 + 1 ] = 1; pos[ 7*3 + 2 ] = 1;
			    pos[ 8*3 + 0 ] = 1; pos[ 8*3 + 1 ] = 1;
			    pos[ 9*3 + 0 ] = 1; pos[ 9*3 + 1 ] = -1;
			    pos[ 10*3 + 1 ] = -1; pos[ 10*3 + 2 ] = 1;
			    pos[ 11*3 + 1 ] = -1; pos[ 11*3 + 2 ] = -1;
			    pos[ 12*3 + 0 ] = -1; pos[ 12*3 + 1 ] = -1;
			    pos[ 13*3 + 1 ] = 1; pos[ 13*3 + 2 ] = -1;
			    pos[ 14*3 + 0 ] = -1; pos[ 14*3 + 1 ] = 1;

			    pos[ 15*3 + 0 ] = -1; pos[ 15*3 + 1 ] = 2;
			    pos[ 16*3 + 1 ] = 2;
			    pos[ 17*3 + 0 ] = 1; pos[ 17*3 + 1 ] = 2;
			    pos[ 18*3 + 0 ] = -1; pos[ 18*3 + 1 ] = -2;
			    pos[ 19*3 + 1 ] = -2;
			    pos[ 20*3 + 0 ] = 1; pos[ 20*3 + 1 ] = -2;
			    pos[ 21*3 + 1 ] = 2; pos[ 21*3 + 2 ] = 1;
			    pos[ 22*3 + 1 ] = -2; pos[ 22*3 + 2 ] = -1;
			    pos[ 23*3 + 1 ] = -2; pos[ 23*3 + 2 ] = 1;
			    pos[ 24*3 + 1 ] = 2; pos[ 24*3 + 2 ] = -1;
			}
			
			//   5th Puzzle
			if (level%6==4) {
				puzzle = 27;
			    pos = new int[ puzzle*3 ];

			    cubeCount = puzzle;
			    pos[ 1*3 + 0 ] = 1;
			    pos[ 2*3 + 2 ] = -1;
			    pos[ 3*3 + 0 ] = 1; pos[ 3*3 + 2 ] = 1;
			    pos[ 4*3 + 0 ] = 1; pos[ 4*3 + 2 ] = -1;
			    pos[ 5*3 + 0 ] = -1; pos[ 5*3 + 2 ] = 1;
			    pos[ 6*3 + 0 ] = -1; pos[ 6*3 + 2 ] = -1;
			    pos[ 7*3 + 2 ] = 1;
			    pos[ 8*3 + 0 ] = -1;
			    pos[ 9*3 + 1 ] = 1;
			    pos[ 10*3 + 1 ] = -1;
			    pos[ 11*3 + 1 ] = 1; pos[ 11*3 + 2 ] = 1;
			    pos[ 12*3 + 0 ] = 1; pos[ 12*3 + 1 ] = 1;
			    pos[ 13*3 + 0 ] = 1; pos[ 13*3 + 1 ] = -1;
			    pos[ 14*3 + 1 ] = -1; pos[ 14*3 + 2 ] = 1;
			    pos[ 15*3 + 1 ] = -1; pos[ 15*3 + 2 ] = -1;
			    pos[ 16*3 + 0 ] = -1; pos[ 16*3 + 1 ] = -1;
			    pos[ 17*3 + 1 ] = 1; pos[ 17*3 + 2 ] = -1;
			    pos[ 18*3 + 0 ] = -1; pos[ 18*3 + 1 ] = 1;

			    pos[ 19*3 + 0 ] = 2;
			    pos[ 20*3 + 2 ] = -2;
			    pos[ 21*3 + 0 ] = 2; pos[ 21*3 + 2 ] = 2;
			    pos[ 22*3 + 0 ] = 2; pos[ 22*3 + 2 ] = -2;
			    pos[ 23*3 + 0 ] = -2; pos[ 23*3 + 2 ] = 2;
			    pos[ 24*3 + 0 ] = -2; pos[ 24*3 + 2 ] = -2;
			    pos[ 25*3 + 2 ] = 2;
			    pos[ 26*3 + 0 ] = -2;
			}
			
			//   6th Puzzle
			if (level%6==5) 
			{
				puzzle = 31;
			    pos = new int[ puzzle*3 ];
			    cubeCount = puzzle;
			    
			    pos[ 1*3 + 1 ] = -1;
			    pos[ 2*3 + 1 ] = 1;
			    pos[ 3*3 + 1 ] = -1; pos[ 3*3 + 2 ] = -1;
			    pos[ 4*3 + 2 ] = -1;
			    pos[ 5*3 + 2 ] = 1;
			    pos[ 6*3 + 1 ] = -1; pos[ 6*3 + 2 ] = 1;
			    pos[ 7*3 + 0 ] = 1;
			    pos[ 8*3 + 0 ] = 1; pos[ 8*3 + 2 ] = 1;
			    pos[ 9*3 + 0 ] = 1; pos[ 9*3 + 2 ] = -1;
			    pos[ 10*3 + 0 ] = -1; pos[ 10*3 + 1 ] = -1; pos[ 10*3 + 2 ] = 1;
			    pos[ 11*3 + 0 ] = -1; pos[ 11*3 + 1 ] = -1; pos[ 11*3 + 2 ] = -1;
			    pos[ 12*3 + 0 ] = 1; pos[ 12*3 + 1 ] = -1; pos[ 12*3 + 2 ] = -1;
			    pos[ 13*3 + 0 ] = 1; pos[ 13*3 + 1 ] = -1; pos[ 13*3 + 2 ] = 1;
			    pos[ 14*3 + 0 ] = 1; pos[ 14*3 + 1 ] = -1;
			    pos[ 15*3 + 0 ] = -1; pos[ 15*3 + 1 ] = -1;
			    pos[ 16*3 + 0 ] = -1; pos[ 16*3 + 2 ] = -1;
			    pos[ 17*3 + 0 ] = -1; pos[ 17*3 + 2 ] = 1;
			    pos[ 18*3 + 0 ] = -1;

			    pos[ 19*3 + 0 ] = 2; pos[ 19*3 + 1 ] = -1;
			    pos[ 20*3 + 1 ] = -1; pos[ 20*3 + 2 ] = 2;
			    pos[ 21*3 + 1 ] = -1; pos[ 21*3 + 2 ] = -2;
			    pos[ 22*3 + 0 ] = -2; pos[ 22*3 + 1 ] = -1;
			    pos[ 23*3 + 0 ] = 2; pos[ 23*3 + 1 ] = -1; pos[ 23*3 + 2 ] = 1;
			    pos[ 24*3 + 0 ] = 1; pos[ 24*3 + 1 ] = -1; pos[ 24*3 + 2 ] = 2;
			    pos[ 25*3 + 0 ] = 1; pos[ 25*3 + 1 ] = -1; pos[ 25*3 + 2 ] = -2;
			    pos[ 26*3 + 0 ] = -2; pos[ 26*3 + 1 ] = -1; pos[ 26*3 + 2 ] = 1;
			    pos[ 27*3 + 0 ] = 2; pos[ 27*3 + 1 ] = -1; pos[ 27*3 + 2 ] = -1;
			    pos[ 28*3 + 0 ] = -1; pos[ 28*3 + 1 ] = -1; pos[ 28*3 + 2 ] = 2;
			    pos[ 29*3 + 0 ] = -1; pos[ 29*3 + 1 ] = -1; pos[ 29*3 + 2 ] = -2;
			    pos[ 30*3 + 0 ] = -2; pos[ 30*3 + 1 ] = -1; pos[ 30*3 + 2 ] = -1;
			    
			} //end of puzzle 6
			
			// me2 starts at 3 to skip triple 0, because cube 0 is set directly to the origin
			// below.
			int j = 1;
			int me2 = 3;
			int currCol = 0;
			// the first cube sits at the centre with the shared first texture
			x[0] = 0;
			y[0] = 0;
			z[0] = 0;
			texture[0] = 0;

			// every two consecutive cubes share a texture
			while(j<cubeCount) 
			{
			    // A new texture number is drawn at each odd j and reused at the next even j, so
			    // cubes 1 and 2, 3 and 4, and so on share one. Adding 1..10 and wrapping past 20
			    // keeps the number within 1..20, never 0. Example: currCol 17 plus 8 is 25, which
			    // wraps to 5.
			    if ((j % 2)!=0)
			    {
			        currCol += 1 + myRandom.nextInt(10);
			        if (currCol>20)
			        	currCol -= 20;
			    }

			    x[j] = pos[me2];
			    y[j] = pos[me2+1];
			    z[j] = pos[me2+2];

			    texture[j] = currCol;
			    
			    j++;
			    me2 += 3;     
			}
		}
		    
	}
