package com.project.onnetplayer.utils.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Its subclasses reach the data module through DataModule directly,
 * so it adds nothing to Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
