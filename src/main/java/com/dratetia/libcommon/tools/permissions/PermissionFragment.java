package com.dratetia.libcommon.tools.permissions;

import android.app.Fragment;

/**
 * A fragment without a view through which the SDK asks for runtime permissions.
 */
public class PermissionFragment extends Fragment {
}
