package drareBex.demo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Copies the current matrices out of the MatrixTrackingGL that DrareBexView hands the renderer.
 */
class MatrixGrabber {

    public float[] mModelView = new float[16];
    public float[] mProjection = new float[16];

    public void getCurrentModelView(GL10 gl) {
        System.arraycopy(((MatrixTrackingGL) gl).mModelView, 0, mModelView, 0, 16);
    }

    public void getCurrentProjection(GL10 gl) {
        System.arraycopy(((MatrixTrackingGL) gl).mProjection, 0, mProjection, 0, 16);
    }
}
