package unnamed;

import android.content.ActivityNotFoundException;
import android.support.v17.leanback.widget.SpeechRecognitionCallback;

import com.galmevio.jdroid.packagename.droidtv.SearchFragment;

/**
 * speech recognition callback handler for voice search
 */

public final class VoiceSearchCallback implements SpeechRecognitionCallback {
  final SearchFragment fragment;

  public VoiceSearchCallback(SearchFragment args0) {
    fragment = args0;
  }

  /**
   * If no speech recognizer app is installed, the exception is swallowed and voice search does
   * nothing.
   */
  @Override public final void recognizeSpeech() {
    try {
      // 16 is the request code of the speech recognizer result
      fragment.startActivityForResult(fragment.getRecognizerIntent(), 16);
    } catch (ActivityNotFoundException ignore) {
      // Do nothing
    }
  }
}
