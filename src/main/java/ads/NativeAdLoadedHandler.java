package ads;

import app.ui.binding.NativeAdBinding;

import com.cydevik.buzzline.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Receives each loaded native ad and shows it in the drawer header: headline, media, icon, the AdChoices logo,
 * and hands the ad to the NativeAdView.
 */
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
   public final MainActivity activity;
   public final NativeAdBinding binding;

   public NativeAdLoadedHandler(MainActivity activity, NativeAdBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onNativeAdLoaded(NativeAd nativeAd) {
      binding.headlineView.setText(nativeAd.getHeadline());
      binding.mediaView.setMediaContent(nativeAd.getMediaContent());
      NativeAd.Image icon = nativeAd.getIcon();
      binding.iconView.setImageDrawable(icon == null ? null : icon.getDrawable());
      NativeAd.AdChoicesInfo adChoices = nativeAd.getAdChoicesInfo();
      List<NativeAd.Image> logos = adChoices == null ? null : adChoices.getImages();
      binding.logoView.setImageDrawable(logos == null || logos.isEmpty() ? null : logos.get(0).getDrawable());
      binding.nativeAdView.setNativeAd(nativeAd);
   }
}
