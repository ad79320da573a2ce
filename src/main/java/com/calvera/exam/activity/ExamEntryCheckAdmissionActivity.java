/*
 * Shows the current user's admission ticket for one offline exam and lets them save it as an
 * image. start puts the exam id into the intent and applyTransition reads it back. initView
 * creates the view model, action listener and repository and binds them to the layout. loadData
 * posts a join-record query for this user and exam, maps the result through two mappers and
 * delivers it on the main thread to AdmissionObserver, which copies the values into the bound
 * model. ScreenshotListener renders the bound scroll view's content to a bitmap and writes it to
 * the camera folder and the media store.
 */
package com.calvera.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.exam.R;
import com.calvera.exam.ExamApi;
import com.calvera.exam.binding.ActivityExamCheckAdmissionBinding;
import com.calvera.exam.model.ExamInfoViewModel;
import com.calvera.exam.model.qo.OfflineExamJoinRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.offline2.AdmissionDataMapper;
import com.calvera.exam.offline2.AdmissionResponseMapper;
import com.calvera.exam.offline2.OfflineExamRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ExamEntryCheckAdmissionActivity extends BaseBindToolbarActivity {

    private ActivityExamCheckAdmissionBinding binding;

    private ToolbarStyle toolbarModel;

    private String offlineExamId;

    private ExamInfoViewModel viewModel;

    private ScreenshotListener actionListener;

    private OfflineExamRepository dataSource;

    /**
     * The extra key must match the one read in applyTransition, or offlineExamId stays null and
     * the query goes out without an exam id.
     */
    public static void start(Context context, String offlineExamId) {
        Intent starter = new Intent(context, ExamEntryCheckAdmissionActivity.class);
        starter.putExtra("offlineExamId", offlineExamId);
        context.startActivity(starter);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        offlineExamId = intent.getStringExtra("offlineExamId");
    }

    @Override
    protected final void initView() {
        viewModel = new ExamInfoViewModel();
        actionListener = new ScreenshotListener();

        binding = (ActivityExamCheckAdmissionBinding) inflate4(R.layout.activity_exam_check_admission);
        binding.setViewModel(viewModel);
        binding.setListener(actionListener);

        dataSource = new OfflineExamRepository();
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        OfflineExamRepository repository = this.dataSource;
        AdmissionObserver observer = new AdmissionObserver();
        String userId = getCurrentUser().getId();
        String offlineExamId = this.offlineExamId;
        OfflineExamJoinRecordQO joinRecordQO = new OfflineExamJoinRecordQO();
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        // A null exam id or user id leaves that field unset on the query rather than setting it to
        // null.
        if (offlineExamId != null) {
            offlineExamQO.setId(offlineExamId);
        }
        if (userId != null) {
            joinRecordQO.setUserId(userId);
        }
        joinRecordQO.setOfflineExamQO(offlineExamQO);
        // Asks for a single join record rather than a list or page, with the record's exam fetched
        // along with it.
        joinRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        joinRecordQO.setFetchOfflineExam(true);
        // The response mapper and the repository-backed data mapper together must emit an
        // ExamInfoViewModel for the cast in onNext. Only the observer callbacks are moved to the
        // main thread, so the bound fields are written there.
        PostEngine.getNetPOSTResultObservable(ExamApi.queryJoinPath, joinRecordQO)
                .map(new AdmissionResponseMapper())
                .map(new AdmissionDataMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbarModel = super.createToolbarConfig();
        toolbarModel.title.set("查看准考证");

        return toolbarModel;
    }

    private final class AdmissionObserver extends BaseDataObserver {

        /**
         * Copies each observable field from the mapped model into the model bound in initView, so
         * the views refresh through data binding. A null result leaves the shown values unchanged.
         * Any emitted type other than ExamInfoViewModel makes the cast throw.
         */
        @Override
        public void onNext(Object data) {
            ExamInfoViewModel infoViewModel = (ExamInfoViewModel) data;
            ExamInfoViewModel examInfoViewModel = viewModel;

            if (infoViewModel != null) {
                examInfoViewModel.examCode.set(infoViewModel.examCode.get());
                examInfoViewModel.photoUrl.set(infoViewModel.photoUrl.get());
                examInfoViewModel.address.set(infoViewModel.address.get());
                examInfoViewModel.contact.set(infoViewModel.contact.get());
                examInfoViewModel.phone.set(infoViewModel.phone.get());
                examInfoViewModel.remark.set(infoViewModel.remark.get());
                examInfoViewModel.organization.set(infoViewModel.organization.get());
                examInfoViewModel.position.set(infoViewModel.position.get());
                examInfoViewModel.examDate.set(infoViewModel.examDate.get());
                examInfoViewModel.status.set(infoViewModel.status.get());
                examInfoViewModel.description.set(infoViewModel.description.get());
            }

            viewModel = examInfoViewModel;
        }

        @Override
        protected void onDataError(DataException e) {
            // A failed query only shows the error message in a toast. The view model keeps
            // whatever it held before.
            ToastUtils.showToast(ExamEntryCheckAdmissionActivity.this, e.getMsg());
        }

    }

    private final class ScreenshotListener implements ExamInfoViewModel.OnActionListener {

        // 将准考证视图截图保存到系统相册
        @Override
        public void onAction() {
            ExamEntryCheckAdmissionActivity activity = ExamEntryCheckAdmissionActivity.this;

            // The bitmap is drawn before the storage check, so the render happens even when no
            // card is mounted.
            View content = binding.scrollView.getChildAt(0);
            Bitmap bitmap = getBitmapByView(content);

            try {
                // Saving goes ahead only when external storage is mounted. Any other state shows a
                // no-card toast and writes nothing.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdCardDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    // The file name is the current time in milliseconds plus ".png", so each save
                    // normally gets a new file in DCIM/Camera.
                    File file = new File(sdCardDir, Calendar.getInstance().getTimeInMillis() + ".png");
                    FileOutputStream fos = new FileOutputStream(file);
                    String absolutePath = file.getAbsolutePath();
                    try {
                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // Inserts the bitmap into the media store as its own entry, titled with the
                    // file's path. The scan broadcast below then makes the written file itself
                    // visible to gallery apps.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, absolutePath, null);
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(file));
                    activity.sendBroadcast(scannerIntent);
                    ToastUtils.showToast(activity, "下载成功，请到本地相册查看");
                } else {
                    ToastUtils.showToast(activity, "内存卡不存在");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "下载失败");
            }
            // Runs after the success, no-card and failure paths alike, because the drawing cache
            // was enabled on the view in getBitmapByView.
            content.destroyDrawingCache();
        }

        /**
         * Draws the view into a new ARGB_8888 bitmap of its current width and height on a white
         * background. The result comes from draw(canvas), not from the drawing cache set up here.
         * A width or height of zero makes createBitmap throw.
         */
        private Bitmap getBitmapByView(View view) {
            Bitmap image = null;
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            view.setDrawingCacheBackgroundColor(Color.WHITE);

            int width = view.getWidth();
            int height = view.getHeight();
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawColor(Color.WHITE);
            // Lays the view out at the origin with its own size, so draw paints it from the
            // canvas's top-left corner.
            view.layout(0, 0, width, height);
            view.draw(canvas);
            return image;
        }
    }

}
