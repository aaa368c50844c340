/*
 * Serves tab pages from two parallel lists that callers fill: fragments gives the page count and
 * the pages, and titles gives the label at the same index. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * resumes only the page on screen.
 */
package stream.anime.app.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The description screen's tabs: fragments and titles added in matching pairs. */
public class AnimePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Needs an entry at every fragment index; if it is shorter, getPageTitle throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> titles = new ArrayList<>();

    public AnimePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
