/*
 * Shows one artist's profile. The companion's newInstance stores the ArtistInfoModel as a
 * parcelable argument, and onCreate reads it back into artistInfo. onCreateView inflates the
 * data-binding layout, then onViewCreated hands the model to setArtistInfo, which fills the
 * binding's text views. The binding exists only after onCreateView, so setArtistInfo must not run
 * earlier than onViewCreated. Optional fields are written only when their value is non-empty, so
 * empty values leave the layout's own text in place.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import c.b.a.d.FragmentArtistInfoBinding;
import c.b.a.k.TimeUtils;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.favoriteartist.ArtistInfoModel;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple [Fragment] subclass.
 * Use the [ArtistInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
public final class ArtistInfoFragment extends Fragment {

    /**
     * Bundle key shared by the writer (Companion.newInstance) and the reader (onCreate); both must
     * use the same key or the model is lost.
     */
    private static final String ARG_ARTIST_INFO = "arg_artist_info";

    public static final Companion Companion = new Companion(null);

    private FragmentArtistInfoBinding binding;

    /**
     * Stays null when the fragment was created without arguments or without this key.
     */
    private ArtistInfoModel artistInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artist_info, container, false);

        return this.binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.artistInfo = (ArtistInfoModel) bundle.getParcelable(ARG_ARTIST_INFO);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate, so artistInfo already holds whatever the arguments carried.
        setArtistInfo(this.artistInfo);
    }

    /**
     * Builds the name line first, then the birth date, then each optional detail; everything after
     * the name line requires a non-null model.
     */
    private final void setArtistInfo(ArtistInfoModel artistInfo) {
        CharSequence charSequence;
        String nickName;
        String fullName;
        String surname;
        if (artistInfo == null) {
            charSequence = null;
        } else {
            charSequence = artistInfo.getNick_name();
        }
        // Each name part falls back to "" when the model or the value is null or empty, so the
        // format resource never receives null; for example, nick name X with an empty full name
        // and surname Y formats as (X, "", Y).
        if (charSequence == null || charSequence.length() == 0) {
            nickName = "";
        } else {
            nickName = artistInfo == null ? null : artistInfo.getNick_name();
        }

        CharSequence charSequence2;
        if (artistInfo == null) {
            charSequence2 = null;
        } else {
            charSequence2 = artistInfo.getFull_name();
        }

        if (charSequence2 == null || charSequence2.length() == 0) {
            fullName = "";
        } else {
            fullName = artistInfo == null ? null : artistInfo.getFull_name();
        }

        CharSequence charSequence3;
        if (artistInfo == null) {
            charSequence3 = null;
        } else {
            charSequence3 = artistInfo.getFull_surname();
        }

        if (charSequence3 == null || charSequence3.length() == 0) {
            surname = "";
        } else {
            surname = artistInfo == null ? null : artistInfo.getFull_surname();
        }

        // Written even for a null model, in which case all three parts are "".
        this.binding.t.setText(getString(R.string.artist_name_nickname_surname, nickName, fullName, surname));
        // Kotlin's Intrinsics.checkNotNull throws NullPointerException here when artistInfo is
        // null, so nothing below runs without a model.
        Intrinsics.checkNotNull(artistInfo);

        CharSequence dayCharSequence = artistInfo.getBirth_day();
        // The month is only read when the day is non-empty; when the day is empty this is null and
        // control goes to the else branch below.
        CharSequence birthMonthCharSequence = dayCharSequence == null || dayCharSequence.length() == 0
                ? null : artistInfo.getBirth_month();
        if (birthMonthCharSequence != null && birthMonthCharSequence.length() != 0) {
            // Both day and month are present: show "day month", or only the day if the month has no name
            String monthName = TimeUtils.birthMonthName(Integer.parseInt(artistInfo.getBirth_month()));
            Intrinsics.checkNotNullExpressionValue(monthName, "month");

            if (monthName.length() > 0) {
                TextView textView = this.binding.n;
                // With day "12" and month 4 this shows "12" followed by the name TimeUtils.birthMonthName returns for
                // 4, separated by one space.
                String format = String.format("%s %s", Arrays.copyOf(new Object[]{artistInfo.getBirth_day(), monthName}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                textView.setText(format);
            } else {
                // Day and month are both present but the month maps to an empty name, so only the
                // day is shown.
                this.binding.n.setText(artistInfo.getBirth_day());
            }
        } else {
            // Reached when the day is empty, or when the day is present but the month is empty.
            CharSequence birthDayCharSequence = artistInfo.getBirth_day();
            if (birthDayCharSequence == null || birthDayCharSequence.length() == 0) {
                CharSequence birthMonthCharSequence2 = artistInfo.getBirth_month();
                if (birthMonthCharSequence2 != null && birthMonthCharSequence2.length() != 0) {
                    // Day missing but month present: only the month name is shown, and nothing is
                    // written if that name is empty.
                    String monthName = TimeUtils.birthMonthName(Integer.parseInt(artistInfo.getBirth_month()));
                    Intrinsics.checkNotNullExpressionValue(monthName, "month");
                    if (monthName.length() > 0) {
                        this.binding.n.setText(monthName);
                    }
                }
            } else {
                // Day present with no month: the day is shown alone.
                this.binding.n.setText(artistInfo.getBirth_day());
            }
        }

        // From here on, each optional field is skipped when null or empty, leaving the view's
        // existing text unchanged.
        CharSequence height = artistInfo.getHeight();
        if (height == null || height.length() == 0) {
            /*Do nothing*/
        } else {
            // The raw value is passed as the format argument of the unit-bearing string resource
            // rather than shown bare.
            this.binding.r.setText(getString(R.string.info_height_cen, artistInfo.getHeight()));
        }

        CharSequence weight = artistInfo.getWeight();
        if (weight == null || weight.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.v.setText(getString(R.string.info_weight_gram, artistInfo.getWeight()));
        }

        CharSequence zodiac = artistInfo.getZodiac_name();
        if (zodiac == null || zodiac.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.w.setText(artistInfo.getZodiac_name());
        }

        CharSequence interested = artistInfo.getFavorite_hobby();
        if (interested == null || interested.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.s.setText(artistInfo.getFavorite_hobby());
        }

        CharSequence favourite = artistInfo.getFavorite_thing();
        if (favourite == null || favourite.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.p.setText(artistInfo.getFavorite_thing());
        }

        CharSequence favouriteSports = artistInfo.getFavorite_sport();
        if (favouriteSports == null || favouriteSports.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.u.setText(artistInfo.getFavorite_sport());
        }

        CharSequence favouriteArtists = artistInfo.getFavorite_artist();
        if (favouriteArtists == null || favouriteArtists.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.o.setText(artistInfo.getFavorite_artist());
        }

        CharSequence greetings = artistInfo.getGreeting();
        if (greetings == null || greetings.length() == 0) {
            /*Do nothing*/
        } else {
            this.binding.q.setText(artistInfo.getGreeting());
        }
    }

    /**
     * Kotlin-style companion holding the factory; the single instance is the static Companion
     * field.
     */
    public static final class Companion {

        private Companion() {
            /*Do nothing*/
        }

        /**
         * Public constructor taking a DefaultConstructorMarker that only delegates to the private
         * one; the field initializer calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArtistInfoFragment newInstance(ArtistInfoModel artistInfo) {
            // Rejects a null model with an exception before any fragment is created.
            Intrinsics.checkNotNullParameter(artistInfo, "artistInfo");
            ArtistInfoFragment fragment = new ArtistInfoFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_ARTIST_INFO, artistInfo);
            fragment.setArguments(args);

            return fragment;
        }

    }

    /**
     * Static shortcut so Java callers need not go through the Companion field.
     */
    public static final ArtistInfoFragment newInstance(ArtistInfoModel artistInfo) {
        return Companion.newInstance(artistInfo);
    }

    public void _$_clearFindViewByIdCache() {
    }

}
