/*
 * Loads the native avatar library and exposes its model, component, color and face-shaping calls
 * as native methods. One lazily created static instance is shared. Its constructor loads the
 * library, which has to happen before any native method here can run. Model handles returned by
 * itemWithContentsOfFolder are ints that are later passed to destroyItem.
 */
package project.android.fastimage.filter.soul;

import android.text.TextUtils;

import nativeconfig.NativeLibraryConfig;

import java.io.File;

public class SoulAvatarRenderJNI
{

    /**
     * Null until getInstance first runs, and null again after releaseInstance.
     */
    public static SoulAvatarRenderJNI instance = null;

    /**
     * Only clears the static reference and calls no native method, so loaded items are not
     * destroyed here.
     */
    public static void releaseInstance()
    {
        if (null == instance) return;
        instance = null;
    }

    /**
     * After releaseInstance this builds a new object and runs the load again; a repeat load of an
     * already loaded library returns without reloading it.
     */
    public static SoulAvatarRenderJNI getInstance()
    {

        if (null == instance)
        {
            instance = new SoulAvatarRenderJNI();
        }

        return instance;
    }

    public SoulAvatarRenderJNI()
    {
        // Load from the configured directory if one is set, otherwise from the default library path
        if (TextUtils.isEmpty(NativeLibraryConfig.libraryDirectory)){
            System.loadLibrary("slresdk");
        }else{
            // A directory of /data/libs gives /data/libs/libslresdk.so, because System.load takes
            // a full file path rather than loadLibrary's bare library name.
            System.load(NativeLibraryConfig.libraryDirectory + File.separator + "libslresdk.so");
        }
    }

    public  native String	getExpressionBundlePath(String bundlePath);	//获取表情文件路径

    /**
     * The returned int is the handle that destroyItem takes when the model is no longer needed.
     */
    public  native int		itemWithContentsOfFolder(String path);	//读取模型
    public  native void		destroyItem(int item);	//销毁模型
    public  native void		setViewWidth(int x, int y, int width, int height);
    public  native void		setAvatarPosition( float x, float y, float z);
    public  native void     setAvatarRotation( float yaw);
    public  native void 	setAvatarScale(float scale_x);
    public  native void 	updateAvatarRotateDelta(float drag);
    public  native void     updateFrame();

    public  native void		resetAvatarComponent( int componentType, String path);  //载入美妆文件
    public  native void		setAvatarComponent( int type, boolean visible ); //设置部件是否可见
    public  native void		replaceAvatarComponentGeom(int  componentType ,  String path );
    public  native void		removeAvatarComponent(int  componentType  );   // 移除身体部件的模型
    public  native void		changeAvatarColor( int componentType,float red, float green, float blue, float alpha);    //换色
    public  native void		setFacepupValue( int componentType, float weight, String stri );
    public  native void		setFacepupValueInt( int componentType, int intensity, float weight );
    public  native float[]  getPoint(int landmarkType);

    public  native boolean	saveFaceUpBundleWith( String path, String facsPath );//保存剪影和表情文件

    public  native boolean	createFaceUpBundleWithBlendShape( String algoPath, String path,  String pupFBXName, float weight[], String facsPath );//通过expbundle文件和权重创建表情路径名称

    public  native   String testReturnNodesNames(); 

}
