package com.veltatix.passthrough;

public class NvsPTConvertor{

    static {
        // Loads the native library when the class is first initialised, before any native method
        // below can be called.
        System.loadLibrary("passthroughconv");
    }
    public final static int CONVERTOR_FLAGS_WRITE_ONLY_FILE = 0;/*The convertor writes only file*/
    public final static int CONVERTOR_FLAGS_WRITE_FILE_AND_BUDY = 1;/*The convertor writes file and buddy file*/
    public final static int CONVERTOR_FLAGS_RESTORE_FILE = 2;/*The convertor restores file from file and buddy file*/
    public final static int CONVERTOR_FLAGS_EXTRACT_VIDEO_STREAM = 3;/*The convertor extract video stream and dump itno file*/
    public final static int CONVERTOR_FLAGS_EXTRACT_AUDIO_STREAM = 4;/*The convertor extract audio stream and dump into file*/

    /**
     * Handle to the native convertor; zero means none has been created or it was already cleaned
     * up.
     */
    protected long m_internalObject = 0;
    private ConvertorCallback m_convertorCallback;

    public final static int CONVERT_ERROR_NOERROR = 0; /* no error */
    public final static int CONVERT_ERROR_UNKNOWN = 1; /* unknown error*/
    public final static int CONVERT_ERROR_ALREADYOPENED = 2; /*the convertor already opened */
    public final static int CONVERT_ERROR_ISCONVERTING = 3; /*the convertor is converting */
    public final static int CONVERT_ERROR_INVALIDFILE = 4; /*the input file cann't be opened by this Convertor */
    public final static int CONVERT_ERROR_WRITER = 5; /*the writer error */
    public final static int CONVERT_ERROR_READER = 6; /*the reader error */
    public final static int CONVERT_ERROR_NODATAFILE = 7; /*can't find the data file when do the restorefile */
    public final static int CONVERT_ERROR_OPENDATAFILEFAILED = 8; /* open data file failed*/
    public final static int CONVERT_ERROR_METADATA_MISMATCH = 9; /* Matadata cann't match to the stream*/

    public interface ConvertorCallback {
        void onConvertorError(final int error);

        void onConvertorFinish();

        void onConvertorProgress(float progress);
    }

    /**
     * Must run before open, start, stop, close or setConvertorCallback, since they all pass this
     * handle to native code.
     */
    public void initConvertor()
    {
        m_internalObject = nativeCreateConvertor();
    }

    /**
     * Returns one of the CONVERT_ERROR codes; flags takes one of the CONVERTOR_FLAGS values.
     */
    public int open(String input,String output,String dataFilePath, String metadata, String maskvideo, NvsRateControlRegion[] inRegions, int flags)
    {
        return nativeConvertorOpen(m_internalObject,input,output,dataFilePath,  metadata,maskvideo,inRegions,flags);
    }

    public void close(){
        nativeConvertorClose(m_internalObject);
    }

    public boolean startConvert(){
        return nativeStartConvert(m_internalObject);
    }

    public void stop(){
        nativeConvertorStop(m_internalObject);
    }

    /**
     * The callback is kept in a field as well as handed to native code, so it stays reachable from
     * this object.
     */
    public void setConvertorCallback(ConvertorCallback callback)
    {
        m_convertorCallback = callback;
        nativeSetConvertorCallback(m_internalObject,m_convertorCallback);
    }
    /**
     * Replaces the handle without releasing the previous one.
     */
    protected void setInternalObject(long value) {
        m_internalObject = value;
    }


    private static native long nativeCreateConvertor();

    private static native int nativeConvertorOpen(long ptr,String input,String output,String dataFilePath,String metadata , String maskvideo,NvsRateControlRegion[] inRegions, int flags);

    private static native void nativeConvertorClose(long ptr);

    private static native boolean nativeStartConvert(long ptr);

    private static native void nativeConvertorStop(long ptr);

    private static native void nativeSetConvertorCallback(long ptr,ConvertorCallback callback);

    private static native void nativeConvertorCleanup(long ptr);

    /**
     * Releases the native object at most once, because the handle is zeroed after cleanup.
     */
    @Override
    protected void finalize() throws Throwable {
        if(m_internalObject != 0) {
            nativeConvertorCleanup(m_internalObject);
            m_internalObject = 0;
        }
        super.finalize();
    }
}
