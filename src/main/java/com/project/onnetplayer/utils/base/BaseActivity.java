package com.project.onnetplayer.utils.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.norberex.iptv.datamodule.DataModule;
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntityViewModel;
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntityViewModel;
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntityViewModel;
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntityViewModel;
import com.norberex.iptv.datamodule.network.viewmodel.AccountViewModel;
import com.norberex.iptv.datamodule.network.viewmodel.EpgViewModel;

/**
 * Base of the app's screens. Hands them the data module's shared view models; written with Java
 * getters so that subclasses may read them as properties (accountsViewModel) or call them
 * (getAccountsViewModel()).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AccountViewModel getAccountsViewModel() {
        return DataModule.Network.INSTANCE.getAccountsViewModel();
    }

    public EpgViewModel getEpgViewModel() {
        return DataModule.Network.INSTANCE.getEpgViewModel();
    }

    public EpgEntityViewModel getEpgEntityViewModel() {
        return DataModule.Database.INSTANCE.getEpgEntityViewModel();
    }

    public CategoryEntityViewModel getCategoryEntityViewModel() {
        return DataModule.Database.INSTANCE.getCategoryEntityViewModel();
    }

    public LanguageEntityViewModel getLanguageEntityViewModel() {
        return DataModule.Database.INSTANCE.getLanguageEntityViewModel();
    }

    public EcmEntityViewModel getEcmEntityViewModel() {
        return DataModule.Database.INSTANCE.getEcmEntityViewModel();
    }

    /**
     * Options for startActivity: the next screen fades in over this one.
     */
    @Nullable
    public Bundle addAnimation() {
        return ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                android.R.anim.fade_out).toBundle();
    }
}
