package drareBex.demo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Vibrator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLRenderer will render cubes stacked randomly and handles all user interactions.
 */
class GLRenderer implements GLSurfaceView.Renderer {
	
    private final Context context;
	
    private final background mBackground = new background();
	public final cubeLib cubePile = new cubeLib();
	public final score mScore = new score();
	
	int surfaceWidth ;
	int surfaceHeight;
	public int pickX;
	public int pickY;
	
    /**
     * Angles are in degrees. viewDiffH and viewDiffV are per-frame spin added in onDrawFrame.
     */
    public long viewAngleH=30;
    public long viewAngleV=30;
    public long viewDiffH=1;
    public long viewDiffV=0;
    public boolean soundOn = true;
 
    public boolean backgroundVisible = true;
	public Projector mProjector;
	public soundPoolManager mSoundPoolManager;
	public Vibrator mVibrator;
	public int volume;
	public boolean vibrate;
	public boolean tilt;

	GLRenderer(Context context) {
		this.context = context;
		mProjector = new Projector();		
	}

	/**
	 * Initializes the renderer for Rendering, loads all the background,
	 * textures, sounds and cube positions and settings.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	
		// Runs again whenever the GL context is recreated, so textures and the sound pool are
		// rebuilt here, and the old pool is released. Sounds are only added if soundOn is set at
		// that moment.
		if (mSoundPoolManager != null) mSoundPoolManager.release();
		mSoundPoolManager = new soundPoolManager(context);		
		if (soundOn) mSoundPoolManager.addSound(R.raw.music,false);
		if (soundOn) mSoundPoolManager.addSound(R.raw.explosion,false);
		if (soundOn) mSoundPoolManager.addSound(R.raw.drums,false);
		if (soundOn) mSoundPoolManager.addSound(R.raw.flute,false);
		if (soundOn) mSoundPoolManager.addSound(R.raw.quetzal,false);
		if (soundOn) mSoundPoolManager.startSound();

		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		float LightAmbient[]=  { 0.2f, 0.2f, 0.2f, 1.0f };
		float LightDiffuse[]=  { 1.0f, 1.0f, 1.0f, 1.0f };
		// w = 1 makes LIGHT0 a positional light at (1,1,1) rather than a direction.
		float LightPosition[]= { 1.0f, 1.0f, 1.0f, 1.0f };
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, LightAmbient, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, LightDiffuse, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, LightPosition, 0);
		
		float mat_ambient[] = { 1.0f, 1.0f, 1.0f, 1.0f };
		float mat_diffuse[] = { 1.0f, 1.0f, 1.0f, 1.0f };
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mat_ambient,0 );
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, mat_diffuse,0 );

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		cubePile.loadPositions();
		cubePile.loadTextures(gl,context);

		if (backgroundVisible)   mBackground.loadTexture(gl, context,R.drawable.pyramid);
		mScore.loadNumbers();
		mScore.loadTextures(gl, context);
		
		
	}

	/**
	 * Updates the viewport and the projection matrix when the surface size changes.
	 */
	public void onSurfaceChanged(GL10 gl,int width, int height) {

		gl.glViewport(0, 0, width, height);
		
	    // Update view system with latest viewport bounds
	    mProjector.setCurrentView(0, 0, width, height);
	    // Update projection matrix with latest projection submitted to GL
	    mProjector.getCurrentProjection(gl);
	        
		/*
		 * Set our projection matrix. This doesn't have to be done each time we
		 * draw, but usually a new projection needs to be set when the viewport
		 * is resized.
		 */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float ratio = (float) width / height;
		GLU.gluPerspective(gl, 45.0f, ratio, 1, 100f);
		// Grabbed again after gluPerspective so the Projector holds the matrix actually used for
		// drawing and picking.
		mProjector.getCurrentProjection(gl);
        mProjector.getCurrentModelView(gl);
        
        
		surfaceWidth = width;
		surfaceHeight = height;
	}

	public void onDrawFrame(GL10 gl) {

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Background and score are drawn unlit. Lighting is re-enabled before the cubes.
		gl.glDisable(GL10.GL_LIGHTING);
		
		if (backgroundVisible) 
		{
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, -18);
		// Z scale 0 flattens the background onto the plane z = -18, behind the cubes at -12.
		gl.glScalef(15.0f, 15.0f, 0f);
		mBackground.draw(gl);
		}
			
		gl.glLoadIdentity();
		gl.glTranslatef(0, 6, -17f);
		mScore.draw(gl);
		
		// The seconds are drawn only while playing.
		if (!cubePile.gameover) {gl.glLoadIdentity();
		gl.glTranslatef(0, -6, -17f);
		mScore.drawSeconds(gl);}
		
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, -12);
		// Input handlers on the UI thread change the angles, spins and pick under this lock.
		synchronized (this) {
		this.viewAngleH += viewDiffH;
		this.viewAngleV += viewDiffV;
		// Compound assignment truncates to long, so a spin of 1 drops to 0 in one frame. Spins up
		// to 125 lose 1 per frame, e.g. 100 → 99.2 → 99, and -5 → -4.96 → -4.
		viewDiffH -=viewDiffH * 0.008;
		viewDiffV -=viewDiffV * 0.008;
		gl.glRotatef(this.viewAngleH, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(this.viewAngleV,  1.0f, 0.0f, 0.0f);

		// Any nonzero coordinate triggers one scan. Resetting both to 0 keeps a tap from being
		// scanned twice. A tap exactly at (0,0) is ignored.
		if (pickX>0 | pickY>0)
		{
		cubePile.scan(gl,pickX,pickY,mProjector);
		pickX=0;pickY=0;
		} 
		}
		
		if(!cubePile.gameover)
		{
			
			if (cubePile.matched) {
			    if (soundOn) mSoundPoolManager.playSound(R.raw.flute,volume);
			    mScore.add(1); cubePile.matched = false;
			}
			
			if (cubePile.missed) {
		    	if (vibrate) mVibrator.vibrate(300);
			    cubePile.missed = false;
			}
			
			
			// Clearing the pile earns a 5-point bonus and ends the round. Next timer: 60 below
			// level 6, 50 below level 12, else 40, e.g. level 7 → 50.
			if (cubePile.finished) {
			    if (soundOn) mSoundPoolManager.playSound(R.raw.drums,volume);
			    mScore.add(5);
				cubePile.finished = false;
				cubePile.ready = true;
				cubePile.matched = false;
				cubePile.gameover = true;
				mScore.timer = 40; 
				if (cubePile.level < 12) mScore.timer = 50;
				if (cubePile.level < 6) mScore.timer = 60;
				mScore.startTime = System.currentTimeMillis(); }
			
			// Handled only while gameover is false. The background cycles by level % 3: 1 pyramid,
			// 2 talum, 0 columns. Then flags, timer and positions are reset.
			if (cubePile.newLevel) {
			    if (soundOn) mSoundPoolManager.playSound(R.raw.music,volume);
			    if (soundOn) mSoundPoolManager.playSound(R.raw.drums,volume);
    		    if (backgroundVisible)    
    		    {
					if (cubePile.level % 3 == 1) mBackground.loadTexture(gl, context,R.drawable.pyramid);
					if (cubePile.level % 3 == 2) mBackground.loadTexture(gl, context,R.drawable.talum);
					if (cubePile.level % 3 == 0) mBackground.loadTexture(gl, context,R.drawable.columns);
    		    }			
    			cubePile.finished = false;
    			cubePile.ready = true;
    			cubePile.matched = false;
    			cubePile.newLevel = false;
    			cubePile.gameover = false; 	
    			cubePile.explode=0;
    			mScore.timer = 40; 
    			if (cubePile.level < 12) mScore.timer = 50;
    			if (cubePile.level < 6) mScore.timer = 60;
    			mScore.startTime = System.currentTimeMillis(); 
    			cubePile.loadPositions(); 
    			cubePile.clear(); }
			
			}		
		
		//render our cube
		if (cubePile.explode<2)     cubePile.draw(gl);
			else	             if (backgroundVisible)    		
		                            mBackground.loadTexture(gl, context,R.drawable.demoover);
		
 		// After 400 ms the score animates. After 1000 ms a second is taken off, with a warning
 		// sound under 10 and music on every multiple of 4.
 		timeLapsed = System.currentTimeMillis() - mScore.startTime; 
 		if (timeLapsed>400) mScore.animate();
 		if (timeLapsed>1000)
 		{ 
 			mScore.decrementSeconds(); 
 			if (mScore.timer<10 && cubePile.gameover==false && soundOn) mSoundPoolManager.playSound(R.raw.quetzal,volume);
 			if ((mScore.timer% 4)==0 && cubePile.gameover==false && soundOn) mSoundPoolManager.playSound(R.raw.music,volume);
 		}
 		
        
        // Time ran out while playing. A kick of 100 both jumps the angle and, by the decay above,
        // spins the pile for about 100 frames.
        if (mScore.timer==0 && cubePile.gameover==false)
 		  {
 			  cubePile.gameover = true;
 			  synchronized (this) { viewDiffH = 100; viewAngleH = viewAngleH+100; }
       	      if (soundOn) mSoundPoolManager.playSound(R.raw.explosion,volume);
 		  }
 		 
        
	}

    long timeLapsed=0;
}
