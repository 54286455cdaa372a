/*
 * Turns the horoscope panel into a shared image: it draws the group view into a bitmap, writes it
 * as a PNG in the app cache, exposes it through FileProvider and opens a share chooser. Each run
 * overwrites the same file, images/dailyHoroscope.png under the cache directory. It expects
 * ShareClickListener to have hidden the share controls, and it shows them again at the end whether
 * or not sharing started.
 */
package app.horoscope.details;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class ShareHoroscopeTask implements Runnable {
    public final HoroscopeDetailsActivity activity;

    public ShareHoroscopeTask(HoroscopeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HoroscopeDetailsActivity activity = this.activity;
        int defaultValue = HoroscopeDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Uri contentUri = null;
        View horoscopeGroup = activity.getBinding().horoscopeGroup;
        Intrinsics.checkNotNullExpressionValue(horoscopeGroup, "binding.horoscopeGroup");
        // The bitmap takes the group's current laid-out width and height, and draw paints only
        // what the view tree holds at that moment.
        Bitmap bitmap = Bitmap.createBitmap(horoscopeGroup.getWidth(), horoscopeGroup.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        horoscopeGroup.draw(canvas);
        if (bitmap != null) {
            File imagesFolder = new File(activity.getCacheDir(), "images");
            try {
                imagesFolder.mkdirs();
                File file = new File(imagesFolder, "dailyHoroscope.png");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 0 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The authority passed is the package name, so a FileProvider registered under
                // that authority and covering the images cache folder must exist.
                contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
            } catch (IOException er) {
                // On a write failure contentUri stays null, so no chooser opens and the code falls
                // through to restoring the controls.
                Log.d("TAG", Intrinsics.stringPlus("IOException while trying to write file for sharing: ", er.getLocalizedMessage()));
            }
            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
                // Flag 1 lets the receiving app read the content URI.
                shareIntent.addFlags(1);
                shareIntent.setType("image/png");
                Intent chooser = Intent.createChooser(shareIntent, "Share");
                PackageManager packageManager = activity.getPackageManager();
                // 65536 is MATCH_DEFAULT_ONLY, so only activities that accept default-category
                // intents are listed.
                List resInfoList = packageManager.queryIntentActivities(chooser, 65536);
                Intrinsics.checkNotNullExpressionValue(resInfoList, "this.packageManager.quer\u2026EFAULT_ONLY\n            )");
                // Every app that can handle the share gets read/write access to the image.
                Iterator resInfoIter = resInfoList.iterator();
                while (resInfoIter.hasNext()) {
                    ResolveInfo resInfo = (ResolveInfo) resInfoIter.next();
                    String packageName = resInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, contentUri, 3);
                }
                activity.startActivity(chooser);
            }
        }
        activity.getBinding().shareButton.setVisibility(View.VISIBLE);
        activity.getBinding().shareLabel.setVisibility(View.VISIBLE);
    }
}
