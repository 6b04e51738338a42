/*
 * Draws a textured square facing +z with OpenGL ES 1.0 fixed-point arrays. The constructor fills
 * direct native-order buffers with four corners and their texture coordinates. loadTexture stores
 * a decoded bitmap that draw uploads to the bound 2D texture before drawing the quad as a triangle
 * strip. loadTexture2 instead packs a resource into an RGBA byte buffer.
 */
package drareBex.demo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class background {
	float menuMat[] = { 1.0f, 1.0f, 1.0f, 1.0f };
	private final IntBuffer mVertexBuffer;
	private final IntBuffer mTextureBuffer;
    Bitmap bmp;
	int imageHeight;
	int imageWidth;
	ByteBuffer imageBuffer;

	public background() {
		// 0x10000 is 1.0 in 16.16 fixed point, so each corner sits at ±0.5 with a depth of 0.5.
		int one = 0x10000;
		int width = one / 2;
		int height = one / 2;
		int depth = one / 2;
		int vertices[] = { -width, -height, depth, width, -height, depth, -width, height, depth, width, height, depth, };
		// The bottom vertices take t=1, which matches bitmap rows counting down from the top.
		int coordinates[] = { 0, one, one, one, 0, 0, one, 0, };

		ByteBuffer byteBuffer;

		byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		mVertexBuffer = byteBuffer.asIntBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(coordinates.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		mTextureBuffer = byteBuffer.asIntBuffer();
		mTextureBuffer.put(coordinates);
		mTextureBuffer.position(0);

	}

	public void draw(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_EMISSION, menuMat, 0);
		// The bitmap is uploaded again on every draw, so loadTexture must have set bmp first.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glNormal3f(0.0f , 0.0f, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void loadTexture(GL10 gl, Context context, int resourceId) {
		bmp = BitmapFactory.decodeResource(context.getResources(), resourceId);
	}



	// Decodes the resource into an RGBA byte buffer.
	public void loadTexture2(GL10 gl, Context context, int resourceId) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resourceId);
		imageHeight = bmp.getHeight();
		imageWidth = bmp.getWidth();
		
		imageBuffer = ByteBuffer.allocateDirect(imageHeight * imageWidth * 4);
		imageBuffer.order(ByteOrder.nativeOrder());
		byte[]buffer1 = new byte[4];
		int color;
		// Rows are walked first and then columns, so the bytes follow the bitmap's row order, four
		// per pixel in R, G, B, A order.
		for (int i = 0; i < imageHeight; i++) {
			for (int j = 0; j<imageWidth; j++) {
				color = bmp.getPixel(j,i);
				buffer1[0] = (byte)Color.red(color);
				buffer1[1] = (byte)Color.green(color);
				buffer1[2] = (byte)Color.blue(color);
				buffer1[3] = (byte)Color.alpha(color);
				imageBuffer.put(buffer1);
			}
		}
		bmp.recycle();
	}

}
