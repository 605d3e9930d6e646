/* The tool bar fragment of a preview screen; the diagnostic screen has none, so only the type is here. */
package com.dormelin.weeye.view.fragment;

import androidx.fragment.app.Fragment;

public class BasePlayToolFragment extends Fragment {
}
