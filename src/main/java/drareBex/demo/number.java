/*
 * Draws one textured, alpha-blended square, used as a single image such as a digit. The
 * constructor builds fixed-point vertex and texture-coordinate buffers once. loadTexture decodes a
 * drawable into the bitmap field, and draw then binds those buffers, uploads that bitmap as the
 * current texture and renders the quad as a two-triangle strip. loadTexture must run before draw,
 * because draw reads the bitmap field. loadTexture2 instead copies a decoded bitmap's pixels as
 * RGBA bytes into imageBuffer.
 */
package drareBex.demo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class number
{
	Bitmap bmp;
    ByteBuffer imageBuffer;
    int imageHeight, imageWidth;
   
    /**
     * Ambient material colour, opaque white, passed to glMaterialfv in draw.
     */
    float menuMat[] = {1,1,1,1};
        
    private final IntBuffer mVertexBuffer;
    private final IntBuffer mTextureBuffer;
    public number()
    {
    	
    	// GL_FIXED values are 16.16 fixed point, so 0x10000 is 1.0 and half is 0.5.
    	int one = 0x10000;
    	int half = one / 2;
    	
        // Corners in strip order are bottom-left, bottom-right, top-left and top-right, giving a
        // square from -0.5 to 0.5 on x and y at z = 0.5.
        int vertices[] = {
			    -half, -half, half,
			     half, -half, half,
			    -half,  half, half,
			     half,  half, half };
         	
        // Pairs match the vertices in order, so t = 0, the bitmap's top row, lands on the top
        // corners and the image shows upright.
        int texture[] = {
		    0, one,	     
		    one, one, 
		    0, 0, 
		    one, 0 };
        
    	
        // Four bytes per int, so the 12 coordinates need a 48-byte direct buffer; native byte
        // order lets GL read the ints as intended.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mVertexBuffer = byteBuf.asIntBuffer();
        mVertexBuffer.put(vertices);
        // Rewinds after put so GL reads from the first coordinate rather than from the end.
        mVertexBuffer.position(0);
        
        
        byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
    }
    
    /** The draw method for the square with the GL context */
    public void draw(GL10 gl) {
        //Point to our vertex buffer
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
        // Two coordinates per vertex, matching the pairs in the texture array.
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
        
        gl.glColor4f(1, 1, 1, 1);
        gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_AMBIENT, menuMat, 0);
                  
        // Upload the bitmap as the current texture image
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
        
        // Sets linear filtering without mipmaps; the default minifying filter expects mipmap
        // levels, which are never uploaded here.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, 
        		           GL10.GL_TEXTURE_MIN_FILTER, 
        		           GL10.GL_LINEAR);
        		  gl.glTexParameterx(GL10.GL_TEXTURE_2D,
        		           GL10.GL_TEXTURE_MAG_FILTER, 
        		           GL10.GL_LINEAR);
        
        gl.glNormal3f(0,0,1);
        
        //Draw the vertices as triangle strip
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnable(GL10.GL_BLEND);
        // Four vertices as a strip form two triangles that together cover the square.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
    


 
 
 public void loadTexture(GL10 gl, Context context, int id) 
 {               
         bmp = BitmapFactory.decodeResource(context.getResources(), id);   
         
 }
 
/**
 * Decodes into a local variable, so the bmp field that draw uses is left unchanged.
 */
public void loadTexture2(GL10 gl, Context context, int id) 
{             
    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);   

    // malloc the image buffer
    imageHeight = bmp.getHeight();
       imageWidth = bmp.getWidth();
       
       // Four bytes per pixel, one each for red, green, blue and alpha.
       imageBuffer = ByteBuffer.allocateDirect(imageHeight * imageWidth * 4);
       imageBuffer.order(ByteOrder.nativeOrder());

       byte[] buffer1 = new byte[4];
       
    // Walks row by row from the top row; getPixel takes x then y, hence (j, i).
    for (int i = 0; i < imageHeight; i++)
    {   for (int j = 0; j < imageWidth; j++)
        {
           int color = bmp.getPixel (j, i);

                // use buffer1 to load tex image
                buffer1[0] = (byte) android.graphics.Color.red(color);
                buffer1[1] = (byte) android.graphics.Color.green(color);
                buffer1[2] = (byte) android.graphics.Color.blue(color); 
                buffer1[3] = (byte) android.graphics.Color.alpha(color); 

                // Each put advances the buffer position by four bytes, so after the loop the
                // position sits at the end of the buffer.
                imageBuffer.put(buffer1);
        }
    }
    
    bmp.recycle(); // release the bitmap's pixel memory
    
};
}
