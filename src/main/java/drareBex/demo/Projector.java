/*
 * Maps object coordinates to window coordinates with GLU.gluProject, using the viewport from
 * setCurrentView and the projection and model-view matrices captured through a MatrixGrabber.
 */
package drareBex.demo;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

class Projector {

	/**
	 * All fields are static, so every Projector shares one viewport and grabber, and constructing
	 * another instance replaces the grabber for all of them.
	 */
	private static int[] view = new int[4];
    private static MatrixGrabber mGrabber;
    private static int mViewHeight;
    private static int mViewWidth;

    public Projector() {
        mGrabber = new MatrixGrabber();
    }

    public void setCurrentView(int x, int y, int width, int height) {
        view[0] = x;
        view[1] = y;
        view[2] = mViewWidth = width;
        view[3] = mViewHeight = height;
    }
    
    public int getViewHeight(){
    	return mViewHeight;
    }

    public int getViewWidth(){
    	return mViewWidth;
    }
    
    /**
     * Only bxyz[0] to bxyz[2] are read and ofseta is not used; the window x, y and depth are
     * written into wxyz starting at ofsetb.
     */
    public void project(float[] bxyz, int ofseta, float[] wxyz, int ofsetb) {
        GLU.gluProject(bxyz[0], bxyz[1], bxyz[2],
                       mGrabber.mModelView, 0,
                       mGrabber.mProjection, 0,
                       view, 0,
                       wxyz, ofsetb);
    }

    public void getCurrentProjection(GL10 gl) {
        mGrabber.getCurrentProjection(gl);
    }

    public void getCurrentModelView(GL10 gl) {
        mGrabber.getCurrentModelView(gl);
    }
}
