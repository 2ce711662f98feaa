package in.goodapps.besuccessful.activity;

import android.os.Bundle;

import in.goodapps.besuccessful.other.FEATURES;
import in.goodapps.besuccessful.ui.home.GoodTimepassHomeFragment;

public final class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new GoodTimepassHomeFragment()).commit();
        String feature = getIntent().getStringExtra("feature");
        if (feature != null) FEATURES.valueOf(feature).open(this);
    }
}
