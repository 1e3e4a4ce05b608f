package c.b.a.l;

import androidx.fragment.app.Fragment;

/** Base fragment of the fandom screens. */
public class h2 extends Fragment {
}
