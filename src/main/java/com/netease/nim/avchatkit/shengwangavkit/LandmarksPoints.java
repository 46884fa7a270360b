/*
 * Draws face landmark points as GL_POINTS in one fixed color with OpenGL ES 2.0. The constructor
 * builds the shader program and a direct vertex buffer. refresh rebuilds the projection matrix
 * only when the size, orientation or camera changes, then copies the new points into the buffer.
 * draw binds the buffer, color, matrix and point size and submits the points, so refresh must run
 * first for the points to be placed.
 */
package com.netease.nim.avchatkit.shengwangavkit;

import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class LandmarksPoints {
    private final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "uniform float uPointSize;" +
                    "void main() {" +
                    "  gl_Position = uMVPMatrix * vPosition;" +
                    "  gl_PointSize = uPointSize;" +
                    "}";

    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    private final int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;
    private int mPointSizeHandle;

    /**
     * Room for 75 points stored as x,y pairs. The vertex buffer is sized from this at construction
     * and never grows.
     */
    private float[] pointsCoords = new float[150];

    /**
     * Fixed at 75, so draw always submits 75 points, whatever length refresh received.
     */
    private final int vertexCount = pointsCoords.length / 2;
    /**
     * The byte distance between vertices: 2 floats of 4 bytes each.
     */
    private final int vertexStride = 8;

    private final FloatBuffer vertexBuffer;

    private float mPointSize = 6;

    private static final int COORDS_PER_VERTEX = 2;
    private float color[] = {0.63671875f, 0.76953125f, 0.22265625f, 1.0f};

    private int mWidth;
    private int mHeight;
    private int mOrientation;
    private int mCameraType;
    private final float[] mvpMtx = new float[16];

    /**
     * The GLES calls here need a current OpenGL ES context on the calling thread, so construct
     * this on the GL thread.
     */
    public LandmarksPoints() {
        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                pointsCoords.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(pointsCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        int vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        // create empty OpenGL ES Program
        mProgram = GLES20.glCreateProgram();

        // add the vertex shader to program
        GLES20.glAttachShader(mProgram, vertexShader);

        // add the fragment shader to program
        GLES20.glAttachShader(mProgram, fragmentShader);

        // creates OpenGL ES program executables
        GLES20.glLinkProgram(mProgram);
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public void draw() {

        GLES20.glUseProgram(mProgram);

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        GLES20.glEnableVertexAttribArray(mPositionHandle);

        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);

        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");

        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        GlUtil.checkGlError("glGetUniformLocation");

        mPointSizeHandle = GLES20.glGetUniformLocation(mProgram, "uPointSize");
        GlUtil.checkGlError("glGetUniformLocation");

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMtx, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        GLES20.glUniform1f(mPointSizeHandle, mPointSize);
        GlUtil.checkGlError("glUniform1f");

        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, vertexCount);

        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    /*
     * 尺寸、方向或摄像头变化时重新计算投影矩阵，然后更新点坐标
     */
    public void refresh(float[] points, int width, int height, int orientation, int cameraType) {
        // The fields start at 0, so the first call with a nonzero width or height always builds
        // the matrix.
        if (mWidth != width || mHeight != height || mOrientation != orientation || mCameraType != cameraType) {
            final float[] o = new float[16];
            final float[] r = new float[16];

            // Maps x in [0,width] and y in [0,height] to clip space. With 720x1280, the point
            // (360,640) lands at the centre (0,0).
            Matrix.orthoM(o, 0, 0, width, 0, height, -1, 1);
            // Rotates about z by 360 minus the orientation, so an orientation of 90 gives 270
            // degrees. The back camera adds a 180-degree turn about x, which flips y.
            Matrix.setRotateM(r, 0, 360 - orientation, 0, 0, 1);
            if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Matrix.rotateM(r, 0, 180.0f, 1, 0, 0);
            }

            // The product is r·o, so each point gets the orthographic mapping first and the
            // rotation second.
            Matrix.multiplyMM(mvpMtx, 0, r, 0, o, 0);

            mWidth = width;
            mHeight = height;
            mOrientation = orientation;
            mCameraType = cameraType;
        }

        pointsCoords = Arrays.copyOf(points, points.length);
        // put writes from position 0. An array longer than 150 floats makes it throw
        // BufferOverflowException, and a shorter one leaves earlier values in the tail. The
        // position is then reset so draw reads from the start.
        vertexBuffer.put(pointsCoords);
        vertexBuffer.position(0);
    }


}
