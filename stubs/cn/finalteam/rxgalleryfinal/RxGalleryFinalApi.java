// Stand-in for RxGalleryFinal (not served by any registry here): only the members this app calls.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;

import java.io.File;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import io.reactivex.Observable;

/**
 * Camera and gallery through the system's own apps. The camera result comes back to the calling
 * activity's onActivityResult with request code 19001 and the photo in fileImagePath; a gallery
 * pick comes back to the given disposable.
 */
public class RxGalleryFinalApi {
    public static final int TAKE_IMAGE_REQUEST_CODE = 19001;
    private static final int PICK_IMAGE_REQUEST_CODE = 19002;

    /**
     * The file the camera was asked to write the last photo to.
     */
    public static File fileImagePath;

    public static void openZKCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        fileImagePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AndPermission.getFileUri(activity, fileImagePath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_IMAGE_REQUEST_CODE);
    }

    /**
     * Lets the user pick one image from the gallery and hands its file path to the disposable.
     * The last argument is taken for the callers' sake; the image comes back as picked.
     */
    public static void openRadioSelectImage(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> disposable, boolean flag) {
        PickImageFragment fragment = new PickImageFragment();
        fragment.disposable = disposable;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "pick_image").commitNow();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * Headless fragment that receives the gallery's answer, so the activity need not forward it.
     */
    public static class PickImageFragment extends Fragment {
        private RxBusResultDisposable<ImageRadioResultEvent> disposable;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK
                    && data != null && data.getData() != null && disposable != null) {
                String path = pathOf(getActivity(), data.getData());
                if (path != null) {
                    Observable.just(new ImageRadioResultEvent(new ImageCropBean(path))).subscribe(disposable);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
