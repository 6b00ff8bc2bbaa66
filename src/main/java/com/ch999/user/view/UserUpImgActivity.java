/*
 * Screen for changing the user's avatar, either from a camera or gallery photo or from the WeChat
 * head image. Camera and gallery images both go to a 1:1 crop. The crop result arrives in
 * `onActivityResult`, which calls `uploadImage`; that rotates the image by its EXIF orientation,
 * compresses it through the presenter and then uploads the file. For WeChat, `onClick` sends an
 * auth request and sets `wxStep` and `wxAuthPending`, a bus event stores the returned head image
 * url, and the next `onResume` passes that url to `updateAvatar`. `onData` saves the returned face
 * value and reloads the avatar view.
 */
package com.ch999.user.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.permission.PermissionRequest2;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserCallbacks;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.ch999.util.WXData;
import com.cocosw.bottomsheet.BottomSheet;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import router.Route;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import prefs.PreferenceStore;

import handler.ActivityResultHandler;

import config.AppConfig;
import config.BusEvents;

import userinfo.UserInfoManager;

@Route("upimage")
public class UserUpImgActivity extends PririlixBaseActivity implements View.OnClickListener, UserCallbacks.ValueCallback2, MDToolbar.OnMenuClickListener {

    private Button btnUpImg;
    private Button btnWxImg;
    private CircleImageView userFaceView;
    private MDToolbar toolbar;
    private LoadingDialog loadingDialog;
    private UserCenterPresenter presenter;
    ImageData imageData;
    Uri imageUri;
    private Bitmap bitmap;
    private WXData wxData;
    /**
     * Set to 1 when the WeChat button is tapped and reset to 0 by the next `onResume`, so that the
     * auth outcome is checked only once.
     */
    private int wxStep = 0;

    /**
     * Default avatar, used until `initToolbar` finds a logged-in user and replaces it with the
     * stored face url.
     */
    private String faceUrl = "https://img2.cdn.example//images/usericon.png";

    /**
     * Static so that it outlives the activity while WeChat is in front; `onPostEvent` fills it and
     * `onResume` reads it.
     */
    public static String wxHeadImageUrl = "";
    public static String wxState = "UserUpImg_With_WX";
    public static IWXAPI wxApi;
    /**
     * Checked together with `wxHeadImageUrl` in `onResume`, which clears it on every resume.
     */
    public static boolean wxAuthPending = false;

    public static final int LIMIT = 2;
    @Override
    public void onLoadNoop() {

    }

    @Override
    public void onMessage(String msg) {
        // Ends the loading state started by any of the flows before the message dialog is shown.
        loadingDialog.dismiss();
        AlertDialogUtil.show(context,msg);
    }

    @Override
    public void onRefreshNoop() {

    }

    @Override
    public void initViews() {
        btnUpImg = (Button)findViewById(R.id.btn_upimg);
        btnWxImg = (Button)findViewById(R.id.btn_WXimg);
        userFaceView =(CircleImageView)findViewById(R.id.civ_userface);
        toolbar = (MDToolbar)findViewById(R.id.toolbar);

        btnUpImg.setOnClickListener(this);
        btnWxImg.setOnClickListener(this);
        userFaceView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_upimg) {
            // The sheet listener receives the tapped menu item id as `which`, which
            // `onPickerItemClick` compares against the camera and photo ids.
            new BottomSheet.Builder(this, isDarkMode() ? R.style.BottomSheet_Dialog_Dark : R.style.BottomSheet_Dialog)
                    .title(R.string.image_chooser)
                    .sheet(R.menu.pick_img)
                    .listener((dialog, which) -> onPickerItemClick(dialog, which))
                    .show();
        } else if (id == R.id.btn_WXimg) {
            // Shown before the install check, so it is dismissed either in the failure branch
            // below or in `onResume` after WeChat returns.
            loadingDialog.show();
            wxStep = 1;
            wxApi = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID, true);
            wxApi.registerApp(AppConfig.WX_APP_ID); // 将应用的app id注册到微信
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = wxState;
            wxApi.sendReq(req); // 向应用调用微信进行验证

            wxAuthPending = true;

            // The request has already been sent when this check runs; on failure the branch only
            // dismisses the dialog and shows a notice, and `wxStep` stays 1 for the next
            // `onResume`.
            if (wxApi.getWXAppSupportAPI() >= 0x22000001 && wxApi.isWXAppInstalled()) {// 判断服务是否支持微信SDK
            } else {
                loadingDialog.dismiss();
                AlertDialogUtil.show(context, "您还未下载安装微信app！");
            }
        } else if (id == R.id.civ_userface) {
            // The current avatar url is opened on its own in the image gallery, at index 0.
            ArrayList<String> strings = new ArrayList<String>();
            strings.add(faceUrl);
            ImageGalleryActivity.start(context, strings, 1, 0, "");
        }
    }

    private void onPickerItemClick(DialogInterface dialog, int which) {
        if (which == R.id.camera) {
            loadingDialog.show();
            // The camera starts only after the permission callback reports it allowed; on denial
            // the loading dialog is closed and a notice is shown.
            new PermissionRequest2(this).request(4115, this::onCameraPermission);
        } else if (which == R.id.photo) {
            loadingDialog.show();
            // Limited to one image; `PickResultListener` takes the selection and starts the crop.
            ImagePicker.pick(this, null, 1, new PickResultListener(this));
        }
    }

    private void onCameraPermission(boolean isAllow) {
        if (isAllow) PickImageUtil.startCamera(this);
        else {
            //无授权
            loadingDialog.dismiss();
            AlertDialogUtil.showPermissionDenied(context, 16789508);
        }
    }


    @Override
    public void onExit() {
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared handler sees every result first, and the request codes below are then handled
        // by the activity itself.
        ActivityResultHandler.handle(this, requestCode, resultCode, data);
        // Request code 100 with `RESULT_OK` is the camera result; its Uri goes to the same 1:1
        // crop as gallery picks.
        if (requestCode == 100 && resultCode == RESULT_OK){
            imageUri = PickImageUtil.handleResult(requestCode, resultCode, data);
            CropImage.activity(imageUri)
                    .setAspectRatio(1,1)
                    .start(this);
        }else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            imageUri = result.getUri();
            uploadImage();
        }else {
            // Any other code, or any cancelled or failed result, ends the loading state.
            loadingDialog.dismiss();
        }
    }

    /**
     * With a null Uri nothing is uploaded, and the loading dialog is left as it is.
     */
    private void uploadImage() {
        if (imageUri != null) {
            String path = imageUri.getPath();
            // The file path is used to read the EXIF tag and the Uri is used to decode the bitmap;
            // `imageData` then wraps the rotated copy's Uri.
            imageData = new ImageData(fixImageOrientation(path, imageUri));
            presenter.compressAvatar(context, imageData, new DataResponse() {
                @Override
                public void onSucc(Object o) {
                    // Upload runs only after compression succeeds and sends the file at
                    // `imageData.filepath`.
                    presenter.uploadAvatar(context, new File(imageData.filepath));
                }

                @Override
                public void onFail(String message) {
                    loadingDialog.dismiss();
                    ToastUtil.show(context, message);
                }
            });
        }
    }

    /**
     * 按照EXIF方向把图片进行合适的旋转，uri也变成了新uri
     * @param picturePath 照片的真实路径
     * @param originalUri 原始的Uri
     * @return 新建的Uri图片
     */
    public Uri fixImageOrientation(String picturePath, Uri originalUri){
        // The decoded bitmap is kept in the `bitmap` field, which the rotation below reads.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), originalUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle = 0;
        try{
            ExifInterface exifInterface = new ExifInterface(picturePath);
            // A missing tag defaults to normal. For example, ROTATE_90 gives 90 degrees, while
            // every other value, flips included, gives 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // With 90 or 270 degrees, the copy's width and height are swapped compared with the
        // source.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The rotated copy is written to the media store, and the returned Uri points to that new
        // entry, or to the original Uri when the write fails.
        String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), rotatedBitmap, null, null);
        Uri uri = inserted != null ? Uri.parse(inserted) : originalUri;
        return uri;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upimage);
        loadingDialog = new LoadingDialog(context);
        // Registered here and unregistered in `onDestroy`, so bus events reach the activity for
        // its whole lifetime.
        BusProvider.getInstance().register(this);

        // A recreated instance closes at once instead of rebuilding its views.
        if (savedInstanceState != null){
            finish();
        }else {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPostEvent(BusEvent even) {
        if (even.getCode() == BusEvents.WX_AUTH) {
            // The event content is kept as the WeChat head image url for the check in `onResume`.
            wxHeadImageUrl = even.getContent();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        // Runs once after returning from WeChat. It updates the avatar only if a url arrived while
        // the auth was pending, and otherwise shows a failure toast and ends the loading state.
        if (wxStep == 1) {
            if (!StringUtils.isEmpty(wxHeadImageUrl) && wxAuthPending) {
                presenter.updateAvatar(context, "", wxHeadImageUrl);
            } else {
                ToastUtil.showText(context, "获取微信头像失败");
                loadingDialog.dismiss();
            }
            wxStep = 0;
        }
        wxAuthPending = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initToolbar() {
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("更换头像");
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);

        // Since `initToolbar` runs on every `onResume`, a new presenter is created each time,
        // before any button is used.
        presenter = new UserCenterPresenter(this);

        // The stored face url replaces the default only when a user id is present.
        if (!StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            faceUrl = BaseInfo.getInstance(context).getInfo().getFaceUrl();
        }
        ImageLoader.load(faceUrl, userFaceView);
    }

    @Override
    public void onData(Object data) {
        // The returned value is stored as `userface`, shown again for a logged-in user, and saved
        // for the current uid before the loading state ends.
        BaseInfo.getInstance(context).update("userface", data.toString());
        if (!StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            ImageLoader.load(BaseInfo.getInstance(context).getInfo().getFaceUrl(), userFaceView);
        }
        UserInfoManager.getInstance().save(PreferenceStore.get("currentUid"), data.toString());
        loadingDialog.dismiss();
    }
}
