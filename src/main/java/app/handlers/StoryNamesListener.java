package app.handlers;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.Show_Food_story;

public class StoryNamesListener  implements y {

    public final  Show_Food_story storyScreen;

    public StoryNamesListener (Show_Food_story storyScreen){
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(d_2 dataSnapshot) {
            // Appends to imageUrls without clearing it, so a later delivery adds to earlier
            // entries. The slideshow starts even with no children.
            for (d_2 snapshot1 : dataSnapshot.b()) {
                String url = c.f.c.d.d.c.a.a_2.a(snapshot1.a.b.getValue(), String.class);
                storyScreen.imageUrls.add(url);
            }
            Show_Food_story.startImageSlideshow(storyScreen, storyScreen.imageUrls);

    }
    @Override
    public void onCancelled(e_2 databaseError) {

    }
}
