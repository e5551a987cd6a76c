/*
 * Startup screen that first shows a welcome fragment and then moves on to either a guide fragment
 * or the home activity. When the welcome callback fires, a false first-install flag leads to the
 * guide. Otherwise a non-empty global code is required before the home activity opens and this
 * activity finishes. Both fragments are placed in R.id.container under their class name as tag,
 * and onDestroy removes whichever of them is still registered.
 */
package com.lanlafen.guojiutoutiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.GuideFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.WelcomFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class MainActivity extends AppCompatActivity {

    private WelcomFragment welcomFragment;
    private GuideFragment guideFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root but was launched again through the launcher MAIN
        // intent, it finishes at once so the existing task comes back instead of a second start
        // flow running on top of it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {

                finish();

                return;
            }
        }
        setContentView(R.layout.activity_main);
        showWelcomFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeWelcomFragment();
        removeGuideFragment();
    }

    private void showGuide() {
        // A new guide fragment is created and given its callback only when none is registered
        // under this tag.
        if (getSupportFragmentManager().findFragmentByTag(GuideFragment.class.getName()) == null) {
            guideFragment = new GuideFragment();
            guideFragment.setGuideFragmentCallBack(new GuideFragment.GuideFragmentCallBack() {
                @Override
                public void onClick() {
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    finish();
                }
            });
        }
        // commitAllowingStateLoss lets the swap go through even after the activity state is saved,
        // at the cost of the change possibly not being restored.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, guideFragment, GuideFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void showWelcomFragment() {
        // A welcome fragment kept by the fragment manager is reused; the callback is set again
        // each time so it points at this activity instance.
        welcomFragment = (WelcomFragment) getSupportFragmentManager().findFragmentByTag(WelcomFragment.class.getName());
        if (welcomFragment == null) {
            welcomFragment = new WelcomFragment();
        }
        welcomFragment.setWelcomFragmentCallBack(new WelcomFragment.WelcomFragmentCallBack() {
                @Override
                public void onClick() {
                    if (!UserCenter.getFirstInstallOpen()) {
                        showGuide();
                    } else {
                        // With an empty global code the click does nothing and the welcome screen
                        // stays shown.
                        if (TextUtils.isEmpty(UserCenter.getGloableCode()))
                            return;
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                    }
                }
            });
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, welcomFragment, WelcomFragment.class.getName())
                .commitAllowingStateLoss();
    }


    /**
     * Removal runs only when the tagged fragment is still registered, and it removes the instance
     * held in the field.
     */
    void removeWelcomFragment() {
        if (getSupportFragmentManager().findFragmentByTag(WelcomFragment.class.getName()) != null) {
            getSupportFragmentManager().beginTransaction().remove(welcomFragment).commitAllowingStateLoss();
        }

    }

    void removeGuideFragment() {
        if (getSupportFragmentManager().findFragmentByTag(GuideFragment.class.getName()) != null) {
            getSupportFragmentManager().beginTransaction().remove(guideFragment).commitAllowingStateLoss();
        }
    }

}
