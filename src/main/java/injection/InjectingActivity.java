package injection;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.injection2.ActivityInjection;

/**
 * Base of every screen activity: the application's injector fills the activity's members before
 * super.onCreate, so fields set by injection are there when the activity restores its state.
 */
public abstract class InjectingActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    ActivityInjection.inject(this);
    super.onCreate(savedInstanceState);
  }
}
