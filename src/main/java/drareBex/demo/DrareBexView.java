package drareBex.demo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputConnection;

import javax.microedition.khronos.opengles.GL;

/**
 * SurfaceView for cubic Mahjong
 */
class DrareBexView extends GLSurfaceView {

	/**
	 * Accelerometer listener. It acts only while tilt is on. An x reading past +1 turns the view
	 * one degree one way, past -1 the other way. A reading inside -1..1 sets viewDiffH to 0, which
	 * stops any spin left over from a drag.
	 */
	class MySensorListener implements SensorEventListener {

        public void onSensorChanged(SensorEvent event) {
        	int roll = 0;
    		if (renderer.tilt && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
    			{
    			if (event.values[0] > 1.0f) roll = -1; 
    			if (event.values[0] < -1.0f) roll=1;
    			synchronized (renderer) {
    			renderer.viewAngleH += roll ;
    			renderer.viewDiffH = roll;
    			}
    			}
        }

		public void onAccuracyChanged(Sensor sensor, int accuracy) {	
		}
	};
	
	public MySensorListener listener = new MySensorListener();
    	
	public SensorManager sensorMan;

	class DrareBexThread extends Thread {

		private long touch_time = 0;
		private int oldX, oldY;
		
		public DrareBexThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {

			// get handles to some important objects
			mSurfaceHolder = surfaceHolder;
		}

		public DrareBexThread getThread(){
			return thread;
		}

		/**
		 * Handles a key-down event.
		 * 
		 * @param keyCode
		 *            the key that was pressed
		 * @param msg
		 *            the original event object
		 * @return false
		 */
		boolean doKeyDown(int keyCode, KeyEvent msg) {
			// Key-down is never consumed; it always returns false.
			boolean okStart = false;
			synchronized (mSurfaceHolder) {
		
			}
			return okStart;
		}

		/**
		 * Handles a key-up event.
		 * 
		 * @param keyCode
		 *            the key that was pressed
		 * @param msg
		 *            the original event object
		 * @return true if the key was handled and consumed, or else false
		 */
		boolean doKeyUp(int keyCode, KeyEvent msg) {
			boolean handled = false;

			synchronized (renderer) {

				// Only D-pad up and down are handled, on release, tilting the vertical angle by 5
				// degrees. Other keys return false.
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					renderer.viewAngleV += 5;
					handled = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					renderer.viewAngleV -= 5;
					handled = true;
				}
			
			}

			return handled;
		}

		/**
		 * Handles a touch event: dragging rotates the pile, a short tap picks a cube.
		 */
		public boolean doTouch(MotionEvent event) {

			boolean processed = false;
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Down only records the start time for tap detection. oldX and oldY keep the last
			// point of the previous gesture.
			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				touch_time = System.currentTimeMillis();
				processed = true;
			}
			else	
			{
			int xdiff = x - oldX;
			int ydiff = y - oldY;
			
			// xdiff is kept within -5..5, so one move turns the view at most 5 degrees. A 40 px
			// jump, such as the first move measured from a previous gesture's end, still turns
			// only 5.
			if (xdiff > 5) xdiff = 5;
			if (ydiff > 5) ydiff = 5;
			if (xdiff < -5) xdiff = -5;
			
			long time_diff = System.currentTimeMillis() - touch_time;
			synchronized (renderer) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					renderer.viewAngleH += xdiff;
					renderer.viewDiffH = xdiff;
				} else if (event.getAction() == MotionEvent.ACTION_UP && time_diff < 370) {
					renderer.pickX = x;
					renderer.pickY = y;
				}
			}
			oldX = x;
			oldY = y;
			if (renderer.cubePile.ready) renderer.cubePile.ready = false;
			// Each move or up event sleeps 26 ms on the calling thread, pacing how fast drags can
			// change the angle.
			try {
                    Thread.sleep(26);
                } catch (InterruptedException e) {
                }
			
			
			
			}
			// Only ACTION_DOWN returns true. That is what keeps Android delivering the rest of the
			// gesture to this view.
			return processed;
		}
	}

	/** The surface this DrareBex lives in. */
	private SurfaceHolder mSurfaceHolder;

	private InputConnection getCurrentInputConnection() {
		return null;
	}

	/**
	 * Standard override to get key-press events.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return thread.doKeyDown(keyCode, msg);
	}

	/**
	 * Standard override to get key-press events.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return thread.doKeyUp(keyCode, msg);
	}

	/**
	 * Standard override to get touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return thread.doTouch(event);
	}


	public final GLRenderer renderer;
	private DrareBexThread thread;

	DrareBexView(Context context) {
		super(context);
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// get handles to the DrareBexView's critical items

		this.setGLWrapper(new GLWrapper(){
		    public GL wrap(GL gl){
		        return new MatrixTrackingGL(gl);
		    }
		});
		
		renderer = new GLRenderer(context);
		// setRenderer starts the GL thread, so renderer fields written by input handlers here are
		// read on another thread; both sides hold the renderer's lock for them.
		setRenderer(renderer);
		thread = new DrareBexThread(holder, context, new Handler() {
		});
		setFocusable(true); // make sure we get key events
	}

}
