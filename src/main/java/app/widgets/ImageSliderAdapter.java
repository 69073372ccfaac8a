/*
 * Supplies a ViewPager with one full page per MediaBean, each page showing an image, a spinner and
 * a one-based counter. For each page, instantiateItem picks a path and then a loader. When the
 * client's legacy API flag is off and the path contains "http", fetchPrivateFile downloads the
 * bytes through the backend API on an IO thread, and loadImageResponse decodes them on the main
 * thread. Otherwise an AndroidHelpers call loads the path directly. The page view itself is the
 * key object handed back to the pager, and isViewFromObject and destroyItem rely on that.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.beans.MediaBean;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;

import ma.dista.R;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.helpers.AndroidHelpers;
import app.io.ImageFileUtils;

public class ImageSliderAdapter extends PagerAdapter {

    AppCompatActivity activity;
    private final List<MediaBean> mediaList;
    private final int currentPosition = -1;

    public ImageSliderAdapter(AppCompatActivity activity, List<MediaBean> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.items_slider_image, container, false);

        ImageView imageView = itemView.findViewById(R.id.iv_image);
        TextView tvItemCount = itemView.findViewById(R.id.tv_item_count);
        ProgressBar progressBar = itemView.findViewById(R.id.pb_loader);

        MediaBean mediaBean = mediaList.get(position);
        String imagePath = "";

        // The local path wins over the media URL. If neither is set, the path stays empty, fails
        // the "http" test and goes to the AndroidHelpers loader.
        if (mediaBean.getLocalPath() != null) {
            imagePath = mediaBean.getLocalPath();
        } else if (mediaBean.getMediaUrl() != null) {
            imagePath = mediaBean.getMediaUrl();
        }

        IDataRepository dataRepository = DataRepository.getInstance(this.activity);
        ISharedPref sharedPref = dataRepository.getSharedPref();

        if (!sharedPref.getClientDetails().getLegacyAPISupported() && imagePath.contains("http")) {
            String finalImagePath = imagePath;
            // Maybe.fromCallable completes without a value when fetchPrivateFile returns null, so
            // the completion handler passes null on and the invalid URL toast appears.
            Maybe.fromCallable(() -> fetchPrivateFile(finalImagePath, dataRepository, sharedPref))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A failure while writing, decoding or showing the image hides the spinner
                        // instead of reaching the subscriber's error path.
                        try {
                            loadImageResponse(imageView, progressBar, response);
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, error -> progressBar.setVisibility(View.GONE),
                            () -> loadImageResponse(imageView, progressBar, null));
        } else {
            AndroidHelpers.loadImageWithProgress(imageView, imagePath, progressBar);
        }
        // The counter is one-based: position 0 of five pages reads 1/5.
        tvItemCount.setText((position + 1) + "/" + getCount());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                // Page clicks are consumed without further action
            }
        });

        container.addView(itemView);
        return itemView;
    }

    private static Response fetchPrivateFile(String imagePath, IDataRepository dataRepository, ISharedPref sharedPref) throws Exception {

        String[] split = imagePath.split("https://storage.googleapis.com/");
        if (split.length > 1) {
            String filePath = split[1];
            filePath = filePath.substring(filePath.indexOf("/") + 1);

            return dataRepository.getBackendAPI()
                    .getFileDownloadApi(true)
                    .getPrivateFileDataSynchronously(filePath, sharedPref.getClientId());
        }
        return null;
    }

    private void loadImageResponse(ImageView imageView, ProgressBar progressBar, Response response) throws Exception {
        if (AndroidHelpers.isNotNull(response)) {

            if (response.isSuccessful() && AndroidHelpers.isNotNull(response.body())) {

                // The body bytes are cached under a fresh random UUID key and decoded from that
                // file. The file is deleted once the bitmap is set on the view.
                String key = UUID.randomUUID().toString();
                File file = ImageFileUtils.writeToCache(((ResponseBody) response.body()).bytes(), key, this.activity);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);

                file.delete();
            }
        } else {
            Toast.makeText(imageView.getContext(), "Invalid image URL.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which the pager passes back as the key
        // object.
        container.removeView((View) object);
    }
}
