/*
 * Forwards each GL10 call to the wrapped GL first and, for the float matrix calls it tracks,
 * repeats the same operation on a Java copy with android.opengl.Matrix, which stores matrices
 * column-major like GL. glMatrixMode chooses which copy mCurrent points at. Translate, rotate,
 * scale and frustum then multiply that copy on the right, as GL does with its own matrix.
 * MatrixGrabber reads mModelView and mProjection straight from the fields, so a read shows the
 * state after the last tracked call made through this wrapper. Calls are expected on the thread
 * that owns the GL context, and nothing is locked.
 */
package drareBex.demo;

import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Passes every call on to the wrapped GL and keeps a copy of the model-view and projection
 * matrices, which GL ES 1.0 cannot read back, so that MatrixGrabber can hand them to Projector.
 * Only the matrix calls the renderer and GLU make are tracked.
 */
class MatrixTrackingGL implements GL10 {

    /**
     * The GL that receives every call. The constructor casts to GL10, so a GL that does not
     * implement it fails there with a ClassCastException rather than on the first call.
     */
    private final GL10 mgl;

    /**
     * Package-private so MatrixGrabber can copy them directly. They are final because mCurrent
     * holds these very arrays: if a field were replaced, mCurrent would keep writing into the old
     * array and the grabbed matrix would stop changing.
     */
    final float[] mModelView = new float[16];
    final float[] mProjection = new float[16];
    /**
     * Gives GL_TEXTURE mode a target of its own, so texture-matrix calls never alter the two
     * copies that are read out.
     */
    private final float[] mTexture = new float[16];
    /** GL starts in model-view mode. */
    private float[] mCurrent = mModelView;
    /**
     * Scratch for glFrustumf. Floats 0 to 15 hold the new frustum and 16 to 31 hold the product.
     * The product goes into its own half because Matrix.multiplyMM needs a result area that
     * overlaps neither input.
     */
    private final float[] mTemp = new float[32];

    /**
     * Takes the plain GL interface that GLSurfaceView.GLWrapper.wrap receives. Each copy starts as
     * the identity, which is the state GL gives every matrix stack in a new context.
     */
    public MatrixTrackingGL(GL gl) {
        mgl = (GL10) gl;
        Matrix.setIdentityM(mModelView, 0);
        Matrix.setIdentityM(mProjection, 0);
        Matrix.setIdentityM(mTexture, 0);
    }

    /**
     * The mode goes to GL before the copy is chosen. A mode other than the three listed leaves
     * mCurrent as it was, so later tracked calls keep changing the copy chosen before. For
     * example, glMatrixMode(GL_PROJECTION) followed by glLoadIdentity resets only mProjection.
     */
    public void glMatrixMode(int mode) {
        mgl.glMatrixMode(mode);
        if (mode == GL_MODELVIEW) mCurrent = mModelView;
        else if (mode == GL_PROJECTION) mCurrent = mProjection;
        else if (mode == GL_TEXTURE) mCurrent = mTexture;
    }

    /**
     * Resets only the copy mCurrent selects, just as GL resets only the current mode's top matrix.
     */
    public void glLoadIdentity() {
        mgl.glLoadIdentity();
        Matrix.setIdentityM(mCurrent, 0);
    }

    /**
     * Matrix.translateM computes M = M x T, the same order as GL. The call made last therefore
     * acts first on each vertex: a translate by (0,0,-12) followed by a rotate turns the object
     * about its own origin and then moves it 12 units away.
     */
    public void glTranslatef(float x, float y, float z) {
        mgl.glTranslatef(x, y, z);
        Matrix.translateM(mCurrent, 0, x, y, z);
    }

    /**
     * Matrix.rotateM takes the angle in degrees about the axis (x,y,z), as glRotatef does, and
     * multiplies on the right in the same way.
     */
    public void glRotatef(float angle, float x, float y, float z) {
        mgl.glRotatef(angle, x, y, z);
        Matrix.rotateM(mCurrent, 0, angle, x, y, z);
    }

    /**
     * Scaling on the right multiplies the first three columns of the copy by x, y and z, which
     * matches GL's M x S.
     */
    public void glScalef(float x, float y, float z) {
        mgl.glScalef(x, y, z);
        Matrix.scaleM(mCurrent, 0, x, y, z);
    }

    /**
     * Builds the frustum in mTemp[0..15], writes mCurrent x frustum into mTemp[16..31], and copies
     * the result back. Example: in projection mode after glLoadIdentity,
     * glFrustumf(-1,1,-1,1,1,10) leaves element 0 = 2n/(r-l) = 1, element 5 = 1, element 10 =
     * -(f+n)/(f-n) = -11/9, element 11 = -1, element 14 = -2fn/(f-n) = -20/9 and element 15 = 0.
     */
    public void glFrustumf(float left, float right, float bottom, float top, float zNear, float zFar) {
        mgl.glFrustumf(left, right, bottom, top, zNear, zFar);
        Matrix.frustumM(mTemp, 0, left, right, bottom, top, zNear, zFar);
        Matrix.multiplyMM(mTemp, 16, mCurrent, 0, mTemp, 0);
        System.arraycopy(mTemp, 16, mCurrent, 0, 16);
    }

    /**
     * From here on, most calls go to the wrapped GL unchanged. Texture-unit selection affects only
     * GL's state, not the three Java copies.
     */
    public void glActiveTexture(int arg0) {
        mgl.glActiveTexture(arg0);
    }

    public void glAlphaFunc(int arg0, float arg1) {
        mgl.glAlphaFunc(arg0, arg1);
    }

    public void glAlphaFuncx(int arg0, int arg1) {
        mgl.glAlphaFuncx(arg0, arg1);
    }

    public void glBindTexture(int arg0, int arg1) {
        mgl.glBindTexture(arg0, arg1);
    }

    public void glBlendFunc(int arg0, int arg1) {
        mgl.glBlendFunc(arg0, arg1);
    }

    /**
     * Clearing acts only on GL's buffers. The tracked matrices carry over from one frame to the
     * next until the renderer resets them.
     */
    public void glClear(int arg0) {
        mgl.glClear(arg0);
    }

    public void glClearColor(float arg0, float arg1, float arg2, float arg3) {
        mgl.glClearColor(arg0, arg1, arg2, arg3);
    }

    public void glClearColorx(int arg0, int arg1, int arg2, int arg3) {
        mgl.glClearColorx(arg0, arg1, arg2, arg3);
    }

    public void glClearDepthf(float arg0) {
        mgl.glClearDepthf(arg0);
    }

    public void glClearDepthx(int arg0) {
        mgl.glClearDepthx(arg0);
    }

    public void glClearStencil(int arg0) {
        mgl.glClearStencil(arg0);
    }

    public void glClientActiveTexture(int arg0) {
        mgl.glClientActiveTexture(arg0);
    }

    public void glColor4f(float arg0, float arg1, float arg2, float arg3) {
        mgl.glColor4f(arg0, arg1, arg2, arg3);
    }

    public void glColor4x(int arg0, int arg1, int arg2, int arg3) {
        mgl.glColor4x(arg0, arg1, arg2, arg3);
    }

    public void glColorMask(boolean arg0, boolean arg1, boolean arg2, boolean arg3) {
        mgl.glColorMask(arg0, arg1, arg2, arg3);
    }

    public void glColorPointer(int arg0, int arg1, int arg2, Buffer arg3) {
        mgl.glColorPointer(arg0, arg1, arg2, arg3);
    }

    public void glCompressedTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, Buffer arg7) {
        mgl.glCompressedTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void glCompressedTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
        mgl.glCompressedTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public void glCopyTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
        mgl.glCopyTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void glCopyTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
        mgl.glCopyTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void glCullFace(int arg0) {
        mgl.glCullFace(arg0);
    }

    public void glDeleteTextures(int arg0, int[] arg1, int arg2) {
        mgl.glDeleteTextures(arg0, arg1, arg2);
    }

    public void glDeleteTextures(int arg0, IntBuffer arg1) {
        mgl.glDeleteTextures(arg0, arg1);
    }

    public void glDepthFunc(int arg0) {
        mgl.glDepthFunc(arg0);
    }

    public void glDepthMask(boolean arg0) {
        mgl.glDepthMask(arg0);
    }

    public void glDepthRangef(float arg0, float arg1) {
        mgl.glDepthRangef(arg0, arg1);
    }

    public void glDepthRangex(int arg0, int arg1) {
        mgl.glDepthRangex(arg0, arg1);
    }

    public void glDisable(int arg0) {
        mgl.glDisable(arg0);
    }

    public void glDisableClientState(int arg0) {
        mgl.glDisableClientState(arg0);
    }

    /**
     * Draws with GL's real matrices. These match the copies only as long as every matrix change
     * went through the tracked float calls above.
     */
    public void glDrawArrays(int arg0, int arg1, int arg2) {
        mgl.glDrawArrays(arg0, arg1, arg2);
    }

    public void glDrawElements(int arg0, int arg1, int arg2, Buffer arg3) {
        mgl.glDrawElements(arg0, arg1, arg2, arg3);
    }

    public void glEnable(int arg0) {
        mgl.glEnable(arg0);
    }

    public void glEnableClientState(int arg0) {
        mgl.glEnableClientState(arg0);
    }

    public void glFinish() {
        mgl.glFinish();
    }

    public void glFlush() {
        mgl.glFlush();
    }

    public void glFogf(int arg0, float arg1) {
        mgl.glFogf(arg0, arg1);
    }

    public void glFogfv(int arg0, float[] arg1, int arg2) {
        mgl.glFogfv(arg0, arg1, arg2);
    }

    public void glFogfv(int arg0, FloatBuffer arg1) {
        mgl.glFogfv(arg0, arg1);
    }

    public void glFogx(int arg0, int arg1) {
        mgl.glFogx(arg0, arg1);
    }

    public void glFogxv(int arg0, int[] arg1, int arg2) {
        mgl.glFogxv(arg0, arg1, arg2);
    }

    public void glFogxv(int arg0, IntBuffer arg1) {
        mgl.glFogxv(arg0, arg1);
    }

    public void glFrontFace(int arg0) {
        mgl.glFrontFace(arg0);
    }

    public void glFrustumx(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        mgl.glFrustumx(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * GL writes the arg0 new texture names into the array, starting at index arg2. The names come
     * straight from the wrapped context.
     */
    public void glGenTextures(int arg0, int[] arg1, int arg2) {
        mgl.glGenTextures(arg0, arg1, arg2);
    }

    public void glGenTextures(int arg0, IntBuffer arg1) {
        mgl.glGenTextures(arg0, arg1);
    }

    /**
     * Returns the wrapped GL's error flag, so errors raised by forwarded calls read the same as
     * they would without the wrapper.
     */
    public int glGetError() {
        return mgl.glGetError();
    }

    public void glGetIntegerv(int arg0, int[] arg1, int arg2) {
        mgl.glGetIntegerv(arg0, arg1, arg2);
    }

    public void glGetIntegerv(int arg0, IntBuffer arg1) {
        mgl.glGetIntegerv(arg0, arg1);
    }

    /**
     * The strings come from the wrapped GL, so vendor and version queries report the real driver.
     */
    public java.lang.String glGetString(int arg0) {
        return mgl.glGetString(arg0);
    }

    public void glHint(int arg0, int arg1) {
        mgl.glHint(arg0, arg1);
    }

    public void glLightModelf(int arg0, float arg1) {
        mgl.glLightModelf(arg0, arg1);
    }

    public void glLightModelfv(int arg0, float[] arg1, int arg2) {
        mgl.glLightModelfv(arg0, arg1, arg2);
    }

    public void glLightModelfv(int arg0, FloatBuffer arg1) {
        mgl.glLightModelfv(arg0, arg1);
    }

    public void glLightModelx(int arg0, int arg1) {
        mgl.glLightModelx(arg0, arg1);
    }

    public void glLightModelxv(int arg0, int[] arg1, int arg2) {
        mgl.glLightModelxv(arg0, arg1, arg2);
    }

    public void glLightModelxv(int arg0, IntBuffer arg1) {
        mgl.glLightModelxv(arg0, arg1);
    }

    public void glLightf(int arg0, int arg1, float arg2) {
        mgl.glLightf(arg0, arg1, arg2);
    }

    public void glLightfv(int arg0, int arg1, float[] arg2, int arg3) {
        mgl.glLightfv(arg0, arg1, arg2, arg3);
    }

    public void glLightfv(int arg0, int arg1, FloatBuffer arg2) {
        mgl.glLightfv(arg0, arg1, arg2);
    }

    public void glLightx(int arg0, int arg1, int arg2) {
        mgl.glLightx(arg0, arg1, arg2);
    }

    public void glLightxv(int arg0, int arg1, int[] arg2, int arg3) {
        mgl.glLightxv(arg0, arg1, arg2, arg3);
    }

    public void glLightxv(int arg0, int arg1, IntBuffer arg2) {
        mgl.glLightxv(arg0, arg1, arg2);
    }

    public void glLineWidth(float arg0) {
        mgl.glLineWidth(arg0);
    }

    public void glLineWidthx(int arg0) {
        mgl.glLineWidthx(arg0);
    }

    public void glLoadMatrixf(float[] arg0, int arg1) {
        mgl.glLoadMatrixf(arg0, arg1);
    }

    public void glLoadMatrixf(FloatBuffer arg0) {
        mgl.glLoadMatrixf(arg0);
    }

    public void glLoadMatrixx(int[] arg0, int arg1) {
        mgl.glLoadMatrixx(arg0, arg1);
    }

    public void glLoadMatrixx(IntBuffer arg0) {
        mgl.glLoadMatrixx(arg0);
    }

    public void glLogicOp(int arg0) {
        mgl.glLogicOp(arg0);
    }

    public void glMaterialf(int arg0, int arg1, float arg2) {
        mgl.glMaterialf(arg0, arg1, arg2);
    }

    public void glMaterialfv(int arg0, int arg1, float[] arg2, int arg3) {
        mgl.glMaterialfv(arg0, arg1, arg2, arg3);
    }

    public void glMaterialfv(int arg0, int arg1, FloatBuffer arg2) {
        mgl.glMaterialfv(arg0, arg1, arg2);
    }

    public void glMaterialx(int arg0, int arg1, int arg2) {
        mgl.glMaterialx(arg0, arg1, arg2);
    }

    public void glMaterialxv(int arg0, int arg1, int[] arg2, int arg3) {
        mgl.glMaterialxv(arg0, arg1, arg2, arg3);
    }

    public void glMaterialxv(int arg0, int arg1, IntBuffer arg2) {
        mgl.glMaterialxv(arg0, arg1, arg2);
    }

    public void glMultMatrixf(float[] arg0, int arg1) {
        mgl.glMultMatrixf(arg0, arg1);
    }

    public void glMultMatrixf(FloatBuffer arg0) {
        mgl.glMultMatrixf(arg0);
    }

    public void glMultMatrixx(int[] arg0, int arg1) {
        mgl.glMultMatrixx(arg0, arg1);
    }

    public void glMultMatrixx(IntBuffer arg0) {
        mgl.glMultMatrixx(arg0);
    }

    public void glMultiTexCoord4f(int arg0, float arg1, float arg2, float arg3, float arg4) {
        mgl.glMultiTexCoord4f(arg0, arg1, arg2, arg3, arg4);
    }

    public void glMultiTexCoord4x(int arg0, int arg1, int arg2, int arg3, int arg4) {
        mgl.glMultiTexCoord4x(arg0, arg1, arg2, arg3, arg4);
    }

    public void glNormal3f(float arg0, float arg1, float arg2) {
        mgl.glNormal3f(arg0, arg1, arg2);
    }

    public void glNormal3x(int arg0, int arg1, int arg2) {
        mgl.glNormal3x(arg0, arg1, arg2);
    }

    public void glNormalPointer(int arg0, int arg1, Buffer arg2) {
        mgl.glNormalPointer(arg0, arg1, arg2);
    }

    public void glOrthof(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        mgl.glOrthof(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public void glOrthox(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        mgl.glOrthox(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public void glPixelStorei(int arg0, int arg1) {
        mgl.glPixelStorei(arg0, arg1);
    }

    public void glPointSize(float arg0) {
        mgl.glPointSize(arg0);
    }

    public void glPointSizex(int arg0) {
        mgl.glPointSizex(arg0);
    }

    public void glPolygonOffset(float arg0, float arg1) {
        mgl.glPolygonOffset(arg0, arg1);
    }

    public void glPolygonOffsetx(int arg0, int arg1) {
        mgl.glPolygonOffsetx(arg0, arg1);
    }

    public void glPopMatrix() {
        mgl.glPopMatrix();
    }

    /**
     * A push copies the top of GL's current stack, so the Java copy still equals the new top after
     * this call.
     */
    public void glPushMatrix() {
        mgl.glPushMatrix();
    }

    /**
     * GL writes the pixels into the caller's buffer. The tracked matrices play no part in the
     * read.
     */
    public void glReadPixels(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, Buffer arg6) {
        mgl.glReadPixels(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
    }

    public void glRotatex(int arg0, int arg1, int arg2, int arg3) {
        mgl.glRotatex(arg0, arg1, arg2, arg3);
    }

    public void glSampleCoverage(float arg0, boolean arg1) {
        mgl.glSampleCoverage(arg0, arg1);
    }

    public void glSampleCoveragex(int arg0, boolean arg1) {
        mgl.glSampleCoveragex(arg0, arg1);
    }

    public void glScalex(int arg0, int arg1, int arg2) {
        mgl.glScalex(arg0, arg1, arg2);
    }

    public void glScissor(int arg0, int arg1, int arg2, int arg3) {
        mgl.glScissor(arg0, arg1, arg2, arg3);
    }

    public void glShadeModel(int arg0) {
        mgl.glShadeModel(arg0);
    }

    public void glStencilFunc(int arg0, int arg1, int arg2) {
        mgl.glStencilFunc(arg0, arg1, arg2);
    }

    public void glStencilMask(int arg0) {
        mgl.glStencilMask(arg0);
    }

    public void glStencilOp(int arg0, int arg1, int arg2) {
        mgl.glStencilOp(arg0, arg1, arg2);
    }

    public void glTexCoordPointer(int arg0, int arg1, int arg2, Buffer arg3) {
        mgl.glTexCoordPointer(arg0, arg1, arg2, arg3);
    }

    public void glTexEnvf(int arg0, int arg1, float arg2) {
        mgl.glTexEnvf(arg0, arg1, arg2);
    }

    public void glTexEnvfv(int arg0, int arg1, float[] arg2, int arg3) {
        mgl.glTexEnvfv(arg0, arg1, arg2, arg3);
    }

    public void glTexEnvfv(int arg0, int arg1, FloatBuffer arg2) {
        mgl.glTexEnvfv(arg0, arg1, arg2);
    }

    public void glTexEnvx(int arg0, int arg1, int arg2) {
        mgl.glTexEnvx(arg0, arg1, arg2);
    }

    public void glTexEnvxv(int arg0, int arg1, int[] arg2, int arg3) {
        mgl.glTexEnvxv(arg0, arg1, arg2, arg3);
    }

    public void glTexEnvxv(int arg0, int arg1, IntBuffer arg2) {
        mgl.glTexEnvxv(arg0, arg1, arg2);
    }

    public void glTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
        mgl.glTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public void glTexParameterf(int arg0, int arg1, float arg2) {
        mgl.glTexParameterf(arg0, arg1, arg2);
    }

    public void glTexParameterx(int arg0, int arg1, int arg2) {
        mgl.glTexParameterx(arg0, arg1, arg2);
    }

    public void glTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
        mgl.glTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public void glTranslatex(int arg0, int arg1, int arg2) {
        mgl.glTranslatex(arg0, arg1, arg2);
    }

    public void glVertexPointer(int arg0, int arg1, int arg2, Buffer arg3) {
        mgl.glVertexPointer(arg0, arg1, arg2, arg3);
    }

    /**
     * The viewport goes to GL only. The copies hold model-view and projection but not the window
     * rectangle.
     */
    public void glViewport(int arg0, int arg1, int arg2, int arg3) {
        mgl.glViewport(arg0, arg1, arg2, arg3);
    }
}
