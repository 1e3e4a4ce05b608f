package c.b.a.l;

import androidx.fragment.app.Fragment;

/** Base fragment of the fandom screens. */
public class BaseFandomFragment extends Fragment {
}
