/*
 * Shows the home page. It fetches a music chart page in the background, parses up to 26 song
 * titles from it, and shows them as randomly tinted tags, each of which opens the search page with
 * its title. It also connects swipes and the menu button to the drawer: right swipes reach the
 * shared helper, whose openDrawer event, like the ClickProxy menu action, sets openOrCloseDrawer
 * on the shared view model. Titles live in mLabels, and each tag finds its title there through its
 * view tag.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.kunminx.mymusic.databinding.FragmentMainBinding;
import com.kunminx.mymusic.q_bridge.q_request.Q_MusicRequestViewModel;
import com.kunminx.mymusic.q_bridge.q_state.Q_MainViewModel;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseFragment;
import com.kunminx.mymusic.q_ui.q_helper.Q_DrawerCoordinateHelper;
import com.kunminx.mymusic.q_util.Constants;
import com.music.downloader.free.dddpui.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class MainFragment extends Q_BaseFragment {

    /**
     * Shared by the network callback and the tag click handlers. Tag clicks index into it, so it
     * must stay in step with the views setLabel added.
     */
    public final ArrayList<String> mLabels = new ArrayList<>();
    public FragmentMainBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q_MainViewModel viewModel = ViewModelProviders.of(this).get(Q_MainViewModel.class);
        Q_MusicRequestViewModel viewModel1 = ViewModelProviders.of(this).get(Q_MusicRequestViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        mBinding = FragmentMainBinding.bind(rootView);
        // The layout calls ClickProxy methods through data binding.
        mBinding.setClick(new ClickProxy());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The chart page is fetched on every view creation, and its labels replace those in
        // mLabels.
        Request request = new Request.Builder().url("https://www.billboard.com/charts/hot-100").build();
        // enqueue runs the callbacks on OkHttp's background thread, so the body is read there and
        // the parsing and view work are posted to the UI thread.
        Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)
                throws IOException {
                final String s = response.body().string();
                try {
                    // If the fragment is detached, getActivity returns null, and the exception is
                    // swallowed by the catch below.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Document doc = Parser.parse(s, "");
                            Elements elements = doc
                                    .select("div.chart-results-list div.o-chart-results-list-row-container");
                            // Labels are cleared only when rows were found, so an empty or changed
                            // page keeps the previous labels.
                            if (elements != null && elements.size() > 0) {
                                mLabels.clear();
                                for (int i = 0; i < elements
                                        .size(); i++) {
                                    // Only rows 0 to 25 are read. A 100-row chart yields at most
                                    // 26 titles, and fewer when rows throw or are filtered out.
                                    if (i < 26) {
                                        try {
                                            Element n = elements.get(i);
                                            Elements tmpElements = n
                                                    .select("ul.o-chart-results-list-row li");


                                            // This expects the page's row layout: the fourth li holds
                                            // the title list, and its first li has an h3. A row with a
                                            // different layout throws here and is skipped.
                                            Element searchUlAndLiEx = tmpElements.get(3);


                                            Elements searchHElements = searchUlAndLiEx
                                                    .select("ul li");

                                            Element searchHEx = searchHElements.get(0);
                                            // first() returns null when there is no h3, and the
                                            // resulting exception skips the row through the catch.
                                            String name = searchHEx.select("h3").first()
                                                    .text().trim();


                                            // Titles containing the filtered word in any letter
                                            // case are not added.
                                            if (!name.toLowerCase().contains("shit")) {
                                                mLabels.add(name);
                                            }
                                        } catch (Exception e) {
                                        }

                                    }
                                }

                                // Runs once per successful parse, after all rows are processed.
                                setLabel();

                            }
                        }
                    });
                } catch (Exception e) {

                }

            }
        });


        // The emitted value is ignored. Any emission toggles the drawer, and the observer ends
        // with this view, so a view made again observes once.
        Q_DrawerCoordinateHelper.sHelper.openDrawer.observe(getViewLifecycleOwner(),
                b -> showOrHideDrawer());
        // A right swipe on the page reaches the helper, which then emits openDrawer.
        view.setOnTouchListener(Q_DrawerCoordinateHelper.sHelper);

    }

    public void showOrHideDrawer() {
        // Every caller sets true, so the shared view model receives the same request whether the
        // drawer is open or closed.
        mSharedViewModel.openOrCloseDrawer.setValue(true);
    }

    private void setLabel() {
        // One params object is reused for every tag. The margins are in pixels.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(30, 30, 10, 10);
        for (int i = 0; i < mLabels.size(); i++) {
            final TextView myTextView = new TextView(getContext());
            // The tag stores the index into mLabels that the click handler reads back.
            myTextView.setTag(i);
            myTextView.setTextSize(15);
            myTextView.setText(mLabels.get(i));
            myTextView.setPadding(24, 11, 24, 11);
            myTextView.setTextColor(Color.WHITE);
            myTextView.setBackgroundResource(R.drawable.q_shape_selecter);

            // Tint the selector's current state with a random color
            Drawable drawable = myTextView.getBackground();
            // Assumes q_shape_selecter inflates to a StateListDrawable. Only its current state
            // drawable is tinted.
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            Drawable current = stateListDrawable.getCurrent();
            if (current instanceof GradientDrawable) {
                GradientDrawable colorDrawable = (GradientDrawable) current;
                ArrayList<String> showColor = new ArrayList<>(Arrays.asList(getContext().getResources().getStringArray(R.array.colors)));
                // Any entry of R.array.colors may be chosen.
                int ran = new Random().nextInt(showColor.size());
                int color = Color.parseColor(showColor.get(ran));
                // Stroke and fill get the same color, so the 1-pixel border blends into the tag.
                colorDrawable.setStroke(1, color);
                colorDrawable.setColor(color);
            }

            // The TextView is created and given a click listener even when the flow layout is
            // absent.
            if (mBinding.flowLayout != null) {
                mBinding.flowLayout.addView(myTextView, params);
            }
            myTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Bundle b = new Bundle();
                    // The title is read when the tag is clicked, not when it was created.
                    b.putString("SEARCHKEY", mLabels.get((Integer) view.getTag()));
                    NavHostFragment.findNavController(MainFragment.this)
                            .navigate(R.id.action_mainFragment_to_searchFragment, b);
                }
            });
        }
    }

    /**
     * Bound to the layout in onCreateView, where its methods serve as click handlers.
     */
    public class ClickProxy {
        public void openOrCloseDrawer() {
            showOrHideDrawer();
        }

        public void search() {
            // Navigation errors, such as navigating when the controller is not at mainFragment,
            // are caught and only logged.
            try {
                NavHostFragment.findNavController(MainFragment.this)
                        .navigate(R.id.action_mainFragment_to_searchFragment);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
