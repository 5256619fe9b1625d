/*
 * Runs a feedback form: a message of at most 200 characters, an optional contact, one of four type
 * tags and up to five images, sent through AppUtils. Images live in mImageList, with an "add" tile
 * at index 0 whenever fewer than five are held, and the adapter is handed the list after each
 * change. How images are picked depends on the Android release's major number. Below 13 the app
 * asks for storage permissions and takes results from ImagePicker. From 13 up it uses a GetContent
 * launcher and copies each picked bitmap into a cached JPEG. On submit the images upload one at a
 * time, each UploadResultEvent starting the next, and a FeedbackResultEvent ends the flow.
 * EventBus registration and the ShieldUtils detectors both start in initViews.
 */
package com.leon.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.leon.base.R;
import com.leon.base.adapter.FeedbackImgAdapter;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.dialog.AdComplaintDialog;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.RemoveImageEvent;
import com.leon.base.event.UploadResultEvent;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GlideLoader;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.UploadUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Major part of Build.VERSION.RELEASE, not the API level. For example, "12.1" becomes 12 and
     * "13" stays 13. Every picker choice compares it with 13.
     */
    private int sdkVersion;

    private FeedbackImgAdapter imgAdapter;
    private ImageView back_iv;
    private EditText edtMessage, edtContact;
    private TextView tvMessageNumber, email_tv;
    private TextView type_0_tv, type_1_tv, type_2_tv, type_3_tv;
    private RecyclerView img_rv;
    private AdComplaintDialog adComplaintDialog;
    private LoadingDialog loadingDialog;
    private YesNoDialog yesNoDialog;
    private PermissionDialog permissionDialog;
    /**
     * Seeds the adapter with the lone add tile at start. After that the adapter is always given
     * mImageList.
     */
    private List<String> imageList;
    /**
     * Null until a submit happens with a tag chosen; passed to AppUtils as it stands.
     */
    private String feedbackType = null;
    /**
     * -1 means no tag chosen; 0 to 3 match type_0_tv to type_3_tv.
     */
    private int feedbackTypeSelect = -1;
    private ArrayList<String> mImageList = new ArrayList<>();

    /**
     * Index in mImageList of the upload in flight. It only moves forward inside uploadResultEvent.
     */
    private int uplodIndex = 0;
    /**
     * Comma-joined upload urls, reset to "" at the start of each submit.
     */
    private String urls;
    private ActivityResultLauncher<String> mGalleryLauncher;

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        // Every @Subscribe method below depends on this, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(FeedbackActivity.this);
        ShieldUtils.getInstance().appRunningRecordDetect(FeedbackActivity.this);
        ShieldUtils.getInstance().simCard(FeedbackActivity.this);
        ShieldUtils.getInstance().developerMode(FeedbackActivity.this);
        ShieldUtils.getInstance().adbMode(FeedbackActivity.this);
        ShieldUtils.getInstance().screenShotDetect(FeedbackActivity.this);
        // Held true while this screen is open and set back to false in onDestroy.
        BaseApp.app.setUnShowBackAd(true);

        String sdk_version = Build.VERSION.RELEASE;
        if (sdk_version.contains(".")) {
            sdk_version = sdk_version.substring(0, sdk_version.indexOf("."));
        }
        sdkVersion = Integer.parseInt(sdk_version);

        // Registered in initViews because an ActivityResultLauncher must be registered before the
        // activity is started.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::handleGalleryResult);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(FeedbackActivity.this);
        // Shown together with permissionDialog, so both buttons dismiss that dialog as well.
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                // The result of request code 1102 comes back to onPermissionsGranted, which then
                // opens ImagePicker.
                if (sdkVersion < 13) {
                    EasyPermissions.requestPermissions(FeedbackActivity.this, "读写权限", 1102, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    mGalleryLauncher.launch("image/*");
                    // Stores the consent, so later add taps on 13 and up skip the dialogs and go
                    // straight to the gallery.
                    SPUtils.getInstance(FeedbackActivity.this).setFeedbackImagePermission(true);
                }
            }
        });
        adComplaintDialog = new AdComplaintDialog(FeedbackActivity.this);
        permissionDialog = new PermissionDialog(FeedbackActivity.this);

        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMessageNumber = findViewById(R.id.tv_message_number);
        edtContact = findViewById(R.id.edt_contact);
        edtContact.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.btn_notification).setOnClickListener(this);

        edtMessage = findViewById(R.id.edt_message);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before trimming. Pasting up to 205 characters shows
                // "205/200", then the delete fires this method again and shows "200/200".
                int number = s.length();
                tvMessageNumber.setText(number + "/200");
                if (number > 200) {
                    s.delete(200, number);
                }
            }
        });

        type_0_tv = findViewById(R.id.type_0_tv);
        type_0_tv.setOnClickListener(this);
        type_1_tv = findViewById(R.id.type_1_tv);
        type_1_tv.setOnClickListener(this);
        type_2_tv = findViewById(R.id.type_2_tv);
        type_2_tv.setOnClickListener(this);
        type_3_tv = findViewById(R.id.type_3_tv);
        type_3_tv.setOnClickListener(this);

        img_rv = findViewById(R.id.img_rv);
        GridLayoutManager manager = new GridLayoutManager(FeedbackActivity.this, 4);// 4 每行展示4列
        img_rv.setLayoutManager(manager);
        imgAdapter = new FeedbackImgAdapter(FeedbackActivity.this);
        img_rv.setAdapter(imgAdapter);
        // mImageList stays empty until the first image arrives. That is why handleGalleryResult
        // and removeImageEvent re-add the tile themselves.
        imageList = new ArrayList<>();
        imageList.add("add");
        imgAdapter.setList(imageList);

        email_tv = findViewById(R.id.email_tv);
        // The email from SPUtils is shown bold and underlined by Html.fromHtml; tapping it opens
        // the mail intent below.
        final String content = "如您还有其他问题，可联系我们(<b><u>" + SPUtils.getInstance(FeedbackActivity.this).getEmail() + "</u></b>)";
        email_tv.setText(Html.fromHtml(content));
        email_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailClick();
            }
        });
    }

    private void emailClick() {
        // ACTION_SENDTO with a mailto uri limits the chooser to email apps. The subject carries
        // the app name and version.
        Intent Email = new Intent(Intent.ACTION_SENDTO);
        Email.setData(Uri.parse("mailto:" + SPUtils.getInstance(FeedbackActivity.this).getEmail()));
        Email.putExtra(Intent.EXTRA_SUBJECT, "用户反馈 - " + getResources().getString(R.string.app_name) + " - v " + Utils.getInstance().getVersion(FeedbackActivity.this));
        Email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_content));
        // With no app able to handle the intent, a toast is shown and nothing is started.
        if (Email.resolveActivity(getPackageManager()) != null) {
            startActivity(Email);
        } else {
            MyToast.show(FeedbackActivity.this, "请安装邮箱APP");
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_commit) {
            // The type is taken from the chosen tag's label only at submit. With no tag chosen,
            // feedbackType keeps its earlier value, which is null on the first submit.
            if (feedbackTypeSelect > -1) {
                switch (feedbackTypeSelect) {
                    case 0:
                        feedbackType = type_0_tv.getText().toString();
                        break;
                    case 1:
                        feedbackType = type_1_tv.getText().toString();
                        break;
                    case 2:
                        feedbackType = type_2_tv.getText().toString();
                        break;
                    case 3:
                        feedbackType = type_3_tv.getText().toString();
                        break;
                }
            }
            // Validates the message, then uploads images or sends the feedback directly.
            uploadFeedbackImages();
        }

        if (v.getId() == R.id.type_0_tv) {
            feedbackTypeSelect = 0;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_1_tv) {
            feedbackTypeSelect = 1;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_2_tv) {
            feedbackTypeSelect = 2;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_3_tv) {
            feedbackTypeSelect = 3;
            feedbackTypeChange();
        } else if (v.getId() == R.id.btn_notification) {
            adComplaintDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, not only the home button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedbackResultEvent(FeedbackResultEvent event) {
        MyToast.show(FeedbackActivity.this, event.getMessage());
        if (event.isSuccess()) {
            finish();
        } else {
            // The form stays for another try: the loading dialog goes, and the add tile that the
            // submit took out of mImageList comes back.
            loadingDialog.dismiss();
            if (mImageList.size() < 5) {
                mImageList.add(0, "add");
            }
            imgAdapter.setList(mImageList);
        }
    }

    private void feedbackTypeChange() {
        // All four tags are reset first, so only the selected one ends up highlighted.
        type_0_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        type_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        type_2_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        type_3_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        switch (feedbackTypeSelect) {
            case 0:
                type_0_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
            case 1:
                type_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
            case 2:
                type_2_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
            case 3:
                type_3_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same action when the shield flag is already set as the screen resumes.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.setUnShowBackAd(false);
        EventBus.getDefault().unregister(this);
        ShieldUtils.getInstance().stopScreenShotDetect();
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(AddImageEvent event) {
        Log.e("feed_back", "sdkVersion " + sdkVersion);
        // Below 13 the real storage permissions are checked. From 13 up, a stored consent flag
        // stands in for a runtime permission.
        if (sdkVersion < 13) {
            if (!EasyPermissions.hasPermissions(FeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The permission dialog and the yes/no dialog appear together, and the yes/no
                // buttons decide what happens next.
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "读取手机图片");
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            } else {
                selectImage();
            }
        } else {
            if (!SPUtils.getInstance(FeedbackActivity.this).getFeedbackImagePermission()) {
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "读取手机图片");
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            } else {
                mGalleryLauncher.launch("image/*");
            }
        }
    }

    //调用图片选择器
    private void selectImage() {
        // The old picker receives only real paths; the add tile stays shown until a result comes.
        ArrayList<String> imagePaths = new ArrayList<>(mImageList);
        imagePaths.remove("add");
        // Limits the picker to images only, no camera, and at most five. The current paths are
        // preselected, and the full selection returns with request code 1121.
        ImagePicker.getInstance().setTitle("图片选择").showCamera(false).showImage(true).showVideo(false)
                .setSingleType(true).setMaxCount(5)
                .setImagePaths(imagePaths).setImageLoader(new GlideLoader()).start(FeedbackActivity.this, 1121);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 1102 leads to the picker.
        if (requestCode == 1102) {
            selectImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        MyToast.show(FeedbackActivity.this, "缺少读写权限，该功能暂时无法使用");
    }


    private void handleGalleryResult(Uri uri) {
        if (uri != null) {
            try {
                // The whole bitmap is decoded from the content uri and rewritten as a JPEG. Any
                // exception is logged and the pick is dropped.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(FeedbackActivity.this.getContentResolver(), uri);
                String path = getImagePath(bitmap);
                Log.d("feed_back", "-------------> " + path);
                if (!TextUtils.isEmpty(path)) {
                    // Removing the tile first puts the new path at the end, and the tile goes back
                    // at the front.
                    mImageList.remove("add");
                    mImageList.add(path);
                    // The add tile is gone at this point, so the size counts only images.
                    // The tile comes back while fewer than five are held: with 4 images it
                    // returns, with 5 it does not.
                    if (mImageList.size() < 5) {
                        mImageList.add(0, "add");
                    }
                    imgAdapter.setList(mImageList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取图片
    private String getImagePath(Bitmap mbitmap) {
        FileOutputStream fos = null;
        // Each file is the feed_back cache folder plus the current time in milliseconds plus
        // ".jpg", saved at quality 100.
        String imagePath = getImagePath(FeedbackActivity.this) + new Date().getTime() + ".jpg";
        File file = new File(imagePath);
        try {
            fos = new FileOutputStream(file);
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // The path is returned even if compressing into the file threw.
        return imagePath;
    }

    private String getImagePath(Context context) {
        // The external cache is used when storage is mounted or not removable; otherwise the
        // internal cache is used.
        String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        cachePath += File.separator + "feed_back" + File.separator;
        final File path = new File(cachePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        return cachePath;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImageEvent(RemoveImageEvent event) {
        // remove(int) takes the position given by the adapter. Because the tile at index 0 counts,
        // positions match mImageList as last handed to the adapter.
        mImageList.remove(event.getPosition());
        // Taking one image away from five leaves no tile, so one is put back. The equals check
        // stops a second tile being added.
        if (mImageList.size() < 5) {
            if (!mImageList.get(0).equals("add")) {
                mImageList.add(0, "add");
            }
        }
        imgAdapter.setList(mImageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the path below 13 starts ImagePicker, so results are ignored on newer releases.
        if (sdkVersion < 13) {
            if (resultCode == RESULT_OK && requestCode == 1121) {
                // The picker's selection replaces the list rather than adding to it, since the
                // existing paths were preselected in selectImage.
                mImageList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
                if (mImageList.size() < 5) {
                    mImageList.add(0, "add");
                }
                imgAdapter.setList(mImageList);
            }
        }
    }

    private void uploadFeedbackImages() {
        String message = edtMessage.getText().toString();
        // An empty message stops the submit before the loading dialog appears.
        if (TextUtils.isEmpty(message)) {
            MyToast.show(FeedbackActivity.this, "请编辑意见与建议");
            return;
        }
        loadingDialog.show();
        uplodIndex = 0;
        urls = "";
        // Stripping the tile leaves only image paths, so uplodIndex counts images.
        // feedbackResultEvent restores the tile on failure.
        if (mImageList.size() > 0 && mImageList.get(0).equals("add")) {
            mImageList.remove("add");
        }
        // With no images, feedback goes out straight away with urls still "".
        if (mImageList.size() > 0) {
            upload(mImageList.get(uplodIndex));
        } else {
            String contact = edtContact.getText().toString();
            AppUtils.getInstance().feedback(FeedbackActivity.this, message, feedbackType, contact, urls);
        }
    }

    private void upload(String path) {
        Log.d("feed_back", "path " + path);
        // The outcome arrives as an UploadResultEvent, handled in uploadResultEvent.
        UploadUtils.getInstance().upload(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadResultEvent(UploadResultEvent event) {

        // An event with an empty url is a failed upload, which ends the submit as a failure.
        if (event != null && !TextUtils.isEmpty(event.getUrl())) {
            // A comma follows every url except the last. With three images urls grows "a," then
            // "a,b," then "a,b,c".
            urls += event.getUrl();
            if (uplodIndex < mImageList.size() - 1) {
                urls += ",";
            }
            Log.d("upload_feedback", "url " + event.getUrl() + " , index " + uplodIndex);
            // Each success starts the next upload, so only one upload is ever in flight.
            if (uplodIndex < mImageList.size() - 1) {
                upload(mImageList.get(++uplodIndex));
            } else {
                loadingDialog.dismiss();
                Log.d("upload_feedback", "上传完成");
                // The message is read again here, so the text sent is what the field holds once
                // the last upload finishes.
                String message = edtMessage.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    MyToast.show(FeedbackActivity.this, "请编辑意见与建议");
                    return;
                }
                String contact = edtContact.getText().toString();
                AppUtils.getInstance().feedback(FeedbackActivity.this, message, feedbackType, contact, urls);
            }
        } else {
            // Reuses the feedback failure path, which keeps the form and puts the add tile back.
            feedbackResultEvent(new FeedbackResultEvent(false, "提交反馈失败"));
        }
    }
}
