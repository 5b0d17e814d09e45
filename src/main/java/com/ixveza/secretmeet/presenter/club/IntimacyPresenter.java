package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CharacterParser;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Close friends, sorted by the first letter of their nickname for the side bar.
 */
public class IntimacyPresenter extends BasePresenter<IntimacyContract.View> implements IntimacyContract.Presenter {

    @Override
    public void getList(int page) {
        request(mModel.getTalksLover(page), d -> {
            List<MemberData> list = d.getData();
            // A to Z, then "#" for names that do not start with a letter.
            Set<String> letters = new TreeSet<>((a, b) -> "#".equals(a) ? ("#".equals(b) ? 0 : 1) : "#".equals(b) ? -1 : a.compareTo(b));
            for (MemberData member : list) {
                // An empty spelling falls back to "#".
                String selling = CharacterParser.getInstance().getSelling(member.getNickname());
                String first = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
                // Anything outside A to Z, such as a spelling starting with "7", becomes "#", so
                // the side bar holds only letters and "#".
                member.setSortLetters(first.matches("[A-Z]") ? first : "#");
                // The TreeSet keeps each letter once, in side-bar order.
                letters.add(member.getSortLetters());
            }
            // Sorting comes after the loop, so every member already has its sort letter.
            Collections.sort(list);
            // Letters go to the view before the list.
            mView.updateLetterList(letters.toArray(new String[0]));
            mView.setList(list);
        }, null);
    }
}
