package injection;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import app.injection2.HasAndroidInjector;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Base of every screen fragment: the application's injector fills the fragment's members in
 * onAttach, before the fragment is created.
 */
public abstract class InjectingFragment extends Fragment {

  public InjectingFragment() {
    super();
  }

  public InjectingFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    HasAndroidInjector application = (HasAndroidInjector) requireActivity().getApplication();
    AndroidInjector injector = Preconditions.checkNotNull(
        application.androidInjector(), "%s.androidInjector() returned null", application.getClass());
    injector.inject(this);
    super.onAttach(context);
  }
}
