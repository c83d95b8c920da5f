/*
 * Builds the home tab: a greeting chosen by the hour, the signed-in user's name and photo, a
 * banner ad, and three database-backed lists, with shimmer placeholders in two spare recyclers.
 * The "Suggestion Today" and "Top Week" lists scroll horizontally and the "FoodStory" list scrolls
 * vertically. Each list is driven by a FirebaseRecyclerAdapter that is started in onCreateView and
 * recorded in listeningAdapters, so onDestroyView can stop it. Static helpers that take a
 * HomeScreen let other classes load food data, style a card, load an image or reach the
 * placeholder recyclers.
 */
package app.handlers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.handlers.adapter.FoodCardViewHolder;
import app.handlers.adapter.NewsCardViewHolder;
import app.handlers.adapter.ShimmerLoadingAdapter;
import app.handlers.adapter.TopWeekViewHolder;
import app.food.model.FoodSuggestion;
import app.food.model.StoryItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.pelrotix.cookit.Home$2;
import org.pelrotix.cookit.Home$3;
import org.pelrotix.cookit.Home$4;
import org.pelrotix.cookit.R;

public class HomeScreen extends Fragment {

    /**
     * In this class, dummyRecycler and dummyRecycler1 only ever hold the shimmer adapter.
     * getLoader and getPlaceholder hand them to other code.
     */
    RecyclerView suggestionRecycler, topTenRecycler, foodNewsRecycler, dummyRecycler, dummyRecycler1;
    TextView userNameText, greetingText;
    CircleImageView profileImage;
    /**
     * Refreshing is turned on in onCreateView, and nothing in this class turns it off. The field
     * is public, so code outside the class can reach it.
     */
    public SwipeRefreshLayout refreshLayout;
    private AdView adView;

    ArrayList<String> products = new ArrayList<>();

    /**
     * The three list adapters started in onCreateView; each view's adapters stop listening when
     * that view is destroyed.
     */
    private final ArrayList<FirebaseRecyclerAdapter<?, ?>> listeningAdapters = new ArrayList<>();


    /**
     * Picks one of six gradient drawables with equal chance per call, using a new Random each
     * time. For example, nextInt returning 2 selects pink_gradient. A card can therefore change
     * colour each time it is rebound.
     */
    private void setRandomBackground(View view) {

        int[] colors = new int[]{
                R.drawable.gradient_green, R.drawable.gradient_orange, R.drawable.pink_gradient,
                R.drawable.gradient_yellow, R.drawable.gradient_ab, R.drawable.gradient_frost

        };

        view.setBackgroundResource(colors[new Random().nextInt(colors.length)]);

    }


    /**
     * Reads the "Food Data" child keyed by foodID once, and SearchResultListener gets this
     * fragment and the id to act on the result. An id that matches no record still reaches the
     * listener, as a snapshot that does not exist.
     */
    void loadFoodData(String foodID) {


        DatabaseReference foodDataRef = FirebaseDatabase.getInstance().getReference().child("Food Data");


        foodDataRef.child(foodID).addListenerForSingleValueEvent(new SearchResultListener(this, foodID));

    }

    /**
     * These static helpers take the fragment explicitly, so code outside the class can call its
     * private and package-private members.
     */
    public static void queryFoodData(HomeScreen homeScreen, String foodID) {
        homeScreen.loadFoodData(foodID);
    }

    public static void styleTag(HomeScreen homeScreen, View view) {
        homeScreen.setRandomBackground(view);
    }

    public static RecyclerView getLoader(HomeScreen homeScreen) {
        return homeScreen.dummyRecycler;
    }

    public static RecyclerView getPlaceholder(HomeScreen homeScreen) {
        return homeScreen.dummyRecycler1;
    }

    public static void loadImage(HomeScreen homeScreen, String url, ImageView imageView) {
        homeScreen.loadImage(url, imageView);
    }

    /**
     * The request is tied to this fragment's lifecycle through Glide.with(this). It centre-crops
     * the image, caches both the source and the resized version on disk, and shows place_holder
     * until the load finishes.
     */
    private void loadImage(String url, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
        request.load(url);
        request.centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.place_holder)
                .into(imageView);

    }


    /**
     * A display name gives "Hi Name,"; without one, the phone number is shown instead. A profile
     * photo replaces the default icon only when the account has one, so users without a photo keep
     * profile_icn.
     */
    private void updateUserInfo() {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            if (user != null) {


                if (user.getDisplayName() != null) {
                    userNameText.setText("Hi " + user.getDisplayName() + ",");
                } else {
                    userNameText.setText(user.getPhoneNumber());
                }

                if (user.getPhotoUrl() != null) {

                    loadImage(user.getPhotoUrl().toString(), profileImage);

                }

            }

        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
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

        // The refresh spinner shows as soon as the view is built.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorScheme(R.color.gradient_start_color);

        // Ads are initialised before the banner request is loaded, and EmptyCallback receives the
        // completion.
        MobileAds.initialize(getActivity(), new EmptyCallback(this));


        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        userNameText = (TextView) rootView.findViewById(R.id.usernmae);

        FirebaseDatabase.getInstance().getReference();


        updateUserInfo();

        // Each placeholder recycler needs its own layout manager, because a LayoutManager can
        // belong to only one RecyclerView. One ShimmerLoadingAdapter instance is shared by both.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ShimmerLoadingAdapter shimmerLoadingAdapter = new ShimmerLoadingAdapter();
        dummyRecycler.setLayoutManager(layoutManager);
        dummyRecycler1.setLayoutManager(linearLayoutManager);
        dummyRecycler1.setAdapter(shimmerLoadingAdapter);
        dummyRecycler.setAdapter(shimmerLoadingAdapter);

        // Rows arrive sorted ascending by their orderValue child. The adapter keeps following the
        // query, so later database changes update the list while it is listening.
        Query q = FirebaseDatabase.getInstance().getReference().child("Suggestion Today").orderByChild("orderValue");
        FirebaseRecyclerOptions<FoodSuggestion> suggestionOptions =
                new FirebaseRecyclerOptions.Builder<FoodSuggestion>().setQuery(q, FoodSuggestion.class).build();
        FirebaseRecyclerAdapter<FoodSuggestion, FoodCardViewHolder> Adapter = new Home$2(this, suggestionOptions);
        /* The anonymous adapter this replaces bound members that no holder or model has; Home$2 binds this list.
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
        */
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        suggestionRecycler.setLayoutManager(layoutManager2);
        suggestionRecycler.setAdapter(Adapter);
        // Every adapter started here is added to listeningAdapters right after startListening, so
        // onDestroyView can stop it. One left out would keep receiving updates after its view is
        // gone.
        Adapter.startListening();
        listeningAdapters.add(Adapter);

        // Uses Home$3's card layout and click handling, fed from "Top Week"
        // into topTenRecycler.
        Query query = FirebaseDatabase.getInstance().getReference().child("Top Week").orderByChild("orderValue");

        FirebaseRecyclerOptions<FoodSuggestion> topweekoption =
                new FirebaseRecyclerOptions.Builder<FoodSuggestion>().setQuery(query, FoodSuggestion.class).build();
        FirebaseRecyclerAdapter<FoodSuggestion, TopWeekViewHolder> firebaseRecyclerAdapter
                = new Home$3(this, topweekoption);
        /* The anonymous adapter this replaces bound members that no holder or model has; Home$3 binds this list.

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
        */

        LinearLayoutManager topWeek = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        topTenRecycler.setLayoutManager(topWeek);
        topTenRecycler.setAdapter(firebaseRecyclerAdapter);
        firebaseRecyclerAdapter.startListening();
        listeningAdapters.add(firebaseRecyclerAdapter);

        // Stories sort by foodStoryOrder and use a vertical layout manager with dividers, unlike
        // the two horizontal card lists.
        Query ref = FirebaseDatabase.getInstance().getReference().child("FoodStory").orderByChild("foodStoryOrder");

        FirebaseRecyclerOptions<StoryItem> options =
                new FirebaseRecyclerOptions.Builder<StoryItem>().setQuery(ref, StoryItem.class).build();

        FirebaseRecyclerAdapter<StoryItem, NewsCardViewHolder> newsCardAdapter = new Home$4(this, options);
        /* The anonymous adapter this replaces bound members that no holder or model has; Home$4 binds this list.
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
        */

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        foodNewsRecycler.setLayoutManager(layoutManager1);
        foodNewsRecycler.setAdapter(newsCardAdapter);

        // The divider direction matches the vertical layout manager, so a line is drawn between
        // stacked rows.
        foodNewsRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        newsCardAdapter.startListening();
        listeningAdapters.add(newsCardAdapter);


        // HOUR_OF_DAY is the local hour from 0 to 23, so the branches below cover every hour: 12
        // to 16 is afternoon, 17 to 20 is evening, 21 to 23 is night, and 0 to 11 is morning.
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        // For example, 14:30 gives hour 14 and "Good Afternoon". 03:00 gives hour 3, fails all
        // three tests and falls through to "Good Morning".
        if (timeOfDay >= 12 && timeOfDay < 17) {

            // Each branch puts an icon to the right of the text with 6 pixels of padding. Morning
            // and afternoon share the sun icon.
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


    /**
     * Refreshing the user info on resume picks up a name or photo changed while another screen was
     * in front.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Stopping the adapters here, before super.onDestroyView, ends their database listeners
        // along with the view. Clearing the list keeps a re-created view from stopping old
        // adapters again or growing the list.
        for (FirebaseRecyclerAdapter<?, ?> adapter : listeningAdapters) {
            adapter.stopListening();
        }
        listeningAdapters.clear();
        super.onDestroyView();
    }
}
