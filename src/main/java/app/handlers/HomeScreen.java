package app.handlers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.handlers.adapter.FoodCardViewHolder;
import app.handlers.adapter.NewsCardViewHolder;
import app.handlers.adapter.ShimmerLoadingAdapter;
import app.handlers.adapter.TopWeekViewHolder;
import app.food.model.FoodSuggestion;
import app.food.model.StoryItem;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.pelrotix.cookit.R;

/**
 * Home tab: greeting, user name and photo, a banner ad, and three lists kept in step with the
 * "Suggestion Today", "Top Week" and "FoodStory" nodes.
 */
public class HomeScreen extends b.l.a.i_2 {

    RecyclerView suggestionRecycler, topTenRecycler, foodNewsRecycler, dummyRecycler, dummyRecycler1;
    TextView userNameText, greetingText;
    CircleImageView profileImage;
    SwipeRefreshLayout refreshLayout;
    private AdView adView;

    ArrayList<String> products = new ArrayList<>();


    /**
     * Picks one of six gradient drawables each call. It runs on every bind, so a recycled card can
     * show a different colour when it is scrolled back into view.
     */
    private void setRandomBackground(View view) {

        int[] colors = new int[]{
                R.drawable.gradient_green, R.drawable.gradient_orange, R.drawable.pink_gradient,
                R.drawable.gradient_yellow, R.drawable.gradient_ab, R.drawable.gradient_frost

        };

        view.setBackgroundResource(colors[new Random().nextInt(colors.length)]);

    }


    /**
     * Looks up foodID under the "Food Data" node and passes the answer to a SearchResultListener
     * built with this fragment and the same id.
     */
    void loadFoodData(String foodID) {


        c.f.c.d.i_2 foodDataRef = c.f.c.d.l.b().c().b("Food Data");


        foodDataRef.b(foodID).a(new SearchResultListener(this, foodID));

    }

    private void loadImage(String url, ImageView imageView) {
        c.d.a.l request = c.d.a.b_2.a(this).c();
        request.a(url);
        ((c.d.a.l) ((c.d.a.l) ((c.d.a.l) request.a())
                .a(c.d.a.c.b.r.c_4))
                .a(R.drawable.place_holder))
                .a(imageView);

    }


    /**
     * Fills in the name and photo from the current FirebaseAuth user. With no user, both views
     * keep what they already show. Runs from onCreateView and again from onResume, so changes made
     * on other screens appear when the tab comes back.
     */
    private void updateUserInfo() {
        if (FirebaseAuth.getInstance().a() != null) {
            c.f.c.b.t user = FirebaseAuth.getInstance().a();

            if (user != null) {


                // When l() is present the text reads "Hi " + l() + ","; otherwise n() is shown as
                // is, without the greeting.
                if (user.l() != null) {
                    userNameText.setText("Hi " + user.l() + ",");
                } else {
                    userNameText.setText(user.n());
                }

                // Without o(), the profile_icn set in onCreateView stays in place.
                if (user.o() != null) {

                    loadImage(user.o().toString(), profileImage);

                }

            }

        }
    }


    /**
     * The suppression covers getDrawable(int) and setColorScheme, which are both deprecated.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshing_layout);

        greetingText = (TextView) rootView.findViewById(R.id.greetings);
        dummyRecycler = (RecyclerView) rootView.findViewById(R.id.dummy_recycler);
        dummyRecycler1 = (RecyclerView) rootView.findViewById(R.id.dummy_recycler1);
        int[] Tohidekeyboard = new int[]{android.R.id.text1};

        foodNewsRecycler = (RecyclerView) rootView.findViewById(R.id.food_news_blog_recycler);


        profileImage = (CircleImageView) rootView.findViewById(R.id.profile_pic);
        Drawable drawable = getResources().getDrawable(R.drawable.profile_icn);
        profileImage.setImageDrawable(drawable);

        suggestionRecycler = (RecyclerView) rootView.findViewById(R.id.suggestion_today_recyclerview);
        topTenRecycler = (RecyclerView) rootView.findViewById(R.id.top_10_recycler_view);

        refreshLayout.setRefreshing(true);
        refreshLayout.setColorScheme(R.color.gradient_start_color);

        a.a.a.a.c_2.a(getActivity(), new EmptyCallback(this));


        // A new ad request is sent every time the view is created.
        adView = (AdView) rootView.findViewById(R.id.adView);
        c.f.b.b.a.d_2 adRequest = new c.f.b.b.a.d_2.a_2().a();
        adView.a(adRequest);


        userNameText = (TextView) rootView.findViewById(R.id.usernmae);

        c.f.c.d.l.b().c();


        // Must come after userNameText and profileImage are looked up, because it writes into
        // both.
        updateUserInfo();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Both placeholder lists share this one ShimmerLoadingAdapter instance.
        ShimmerLoadingAdapter shimmerLoadingAdapter = new ShimmerLoadingAdapter();
        dummyRecycler.setLayoutManager(layoutManager);
        dummyRecycler1.setLayoutManager(linearLayoutManager);
        dummyRecycler1.setAdapter(shimmerLoadingAdapter);
        dummyRecycler.setAdapter(shimmerLoadingAdapter);

        // Suggestions come from the "Suggestion Today" node with the "orderValue" key. After
        // startListening, the adapter follows changes to that data.
        c.f.c.d.t q = c.f.c.d.l.b().c().b("Suggestion Today").a("orderValue");
        FirebaseRecyclerOptions<FoodSuggestion> suggestionOptions =
                new FirebaseRecyclerOptions.Builder<FoodSuggestion>().setQuery(q, FoodSuggestion.class).build();
        FirebaseRecyclerAdapter<FoodSuggestion, FoodCardViewHolder> Adapter = new FirebaseRecyclerAdapter<FoodSuggestion, FoodCardViewHolder>(suggestionOptions) {
            @Override
            public void onBindViewHolder(FoodCardViewHolder holder, int position, FoodSuggestion model) {

                holder.setData(getActivity(), model.getFoodName(), model.getRatings(), model.getTimeToMake(), model.getServings(), model.getUrl());
                // getRef(position).getKey() gives the node key of this row, and the click listener
                // receives it as the food id.
                final String foodId = getRef(position).getKey();
                holder.foodCardContainer.setOnClickListener(new UseContextClickListener(HomeScreen.this, foodId));
                setRandomBackground(holder.foodCardContainer);

            }

            @Override
            public FoodCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View snapshotView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_card, parent, false);

                return new FoodCardViewHolder(snapshotView);
            }
        };
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        suggestionRecycler.setLayoutManager(layoutManager2);
        suggestionRecycler.setAdapter(Adapter);
        Adapter.startListening();

        // Uses the same card layout and click handling as the suggestions, fed from "Top Week"
        // into topTenRecycler.
        c.f.c.d.t query = c.f.c.d.l.b().c().b("Top Week").a("orderValue");

        FirebaseRecyclerOptions<FoodSuggestion> topweekoption =
                new FirebaseRecyclerOptions.Builder<FoodSuggestion>().setQuery(query, FoodSuggestion.class).build();
        FirebaseRecyclerAdapter<FoodSuggestion, TopWeekViewHolder> firebaseRecyclerAdapter
                = new FirebaseRecyclerAdapter<FoodSuggestion, TopWeekViewHolder>(topweekoption) {

            @Override
            protected void onBindViewHolder(@NonNull TopWeekViewHolder holder, int position, @NonNull FoodSuggestion model) {

                holder.setData(getActivity(), model.getFoodName(), model.getRatings(), model.getTimeToMake(), model.getServings(), model.getUrl());
                final String foodId = getRef(position).getKey();
                holder.foodCardContainer.setOnClickListener(new UseContextClickListener(HomeScreen.this, foodId));

                setRandomBackground(holder.foodCardContainer);
            }

            @NonNull
            @Override
            public TopWeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View bestweek = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_card, parent, false);
                return new TopWeekViewHolder(bestweek);
            }
        };

        LinearLayoutManager topWeek = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        topTenRecycler.setLayoutManager(topWeek);
        topTenRecycler.setAdapter(firebaseRecyclerAdapter);
        firebaseRecyclerAdapter.startListening();

        // Stories are read from "FoodStory" with the "foodStoryOrder" key and shown in a vertical
        // list.
        c.f.c.d.t ref = c.f.c.d.l.b().c().b("FoodStory").a("foodStoryOrder");

        FirebaseRecyclerOptions<StoryItem> options =
                new FirebaseRecyclerOptions.Builder<StoryItem>().setQuery(ref, StoryItem.class).build();

        FirebaseRecyclerAdapter<StoryItem, NewsCardViewHolder> newsCardAdapter = new FirebaseRecyclerAdapter<StoryItem, NewsCardViewHolder>(options) {
            @NonNull
            @Override
            public NewsCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View newsLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.food_blog_news_card, parent, false);

                return new NewsCardViewHolder(newsLayout);
            }

            @Override
            protected void onBindViewHolder(@NonNull NewsCardViewHolder holder, int position, @NonNull StoryItem model) {
                holder.setData(getActivity(), model.getImageUrl(), model.getTitle(), model.getStoryDate(), model.getAuthor());
                // The story key goes to the same click listener that the food cards use.
                final String foodId = getRef(position).getKey();
                holder.linearLayout.setOnClickListener(new UseContextClickListener(HomeScreen.this, foodId));
            }
        };

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        foodNewsRecycler.setLayoutManager(layoutManager1);
        foodNewsRecycler.setAdapter(newsCardAdapter);

        foodNewsRecycler.addItemDecoration(new b.t.a.l(getActivity(), LinearLayoutManager.VERTICAL));

        newsCardAdapter.startListening();


        // The greeting follows the device's local hour (0–23): 12–16 afternoon, 17–20 evening,
        // 21–23 night, 0–11 morning. For example, 16:59 still gives afternoon and 17:00 gives
        // evening.
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        if (timeOfDay >= 12 && timeOfDay < 17) {

            greetingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wb_sunny_black_24dp, 0);
            greetingText.setCompoundDrawablePadding(6);
            greetingText.setText("Good Afternoon");


        } else if (timeOfDay >= 17 && timeOfDay < 21) {

            greetingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.evening, 0);
            greetingText.setCompoundDrawablePadding(6);
            greetingText.setText("Good Evening");


        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            greetingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.night, 0);
            greetingText.setCompoundDrawablePadding(6);
            greetingText.setText("Good Night");
        } else {
            greetingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wb_sunny_black_24dp, 0);
            greetingText.setCompoundDrawablePadding(6);
            greetingText.setText("Good Morning");


        }


        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the name and photo every time the fragment resumes.
        updateUserInfo();
    }
}
