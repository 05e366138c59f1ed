/*
 * Covers the teaching-info screen of a signed-in user. Its resume row leads to
 * TeacherResumeActivity, which loads that user's own title, introduction, licence slider and
 * certificate slider. For an institution, the resume changes its labels. The other three rows
 * start the concept, experience and result edit screens.
 */
package com.obrotia.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrotia.MyTeachingInfoActivity;
import com.obrotia.R;
import com.obrotia.TeacherResumeActivity;
import com.obrotia.TeachingConceptActivity;
import com.obrotia.TeachingExperienceActivity;
import com.obrotia.TeachingResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyTeachingInfoActivityTest extends DiscoveryTest {

    @Test
    public void myResumeShowsMyOwnLicencesCertificatesAndIntro() {
        // User 1 is a teacher. The resume is built from the intent the row's click started, as
        // follow() does, so it runs with whatever extras the info screen put in.
        signIn("13800000001", "teach123");
        MyTeachingInfoActivity info = Robolectric.setupActivity(MyTeachingInfoActivity.class);
        assertEquals("教学信息", text(info, R.id.toolbar_top_title));

        info.findViewById(R.id.rl_teacher_resume).performClick();
        TeacherResumeActivity resume = follow(info, TeacherResumeActivity.class);

        // The title arriving marks the end of the load. User 1 is expected to have one licence
        // page and two certificate pages.
        await(() -> text(resume, R.id.tv_title).equals("钢琴教师"));
        assertEquals("老师简历", text(resume, R.id.toolbar_top_title));
        assertEquals("十年钢琴教学经验", text(resume, R.id.tv_personal_introduction));
        assertEquals(1, TeacherDetailsActivityTest.pages(resume, R.id.svp_license_photo_teacher));
        assertEquals(2, TeacherDetailsActivityTest.pages(resume, R.id.svp_award_certificate_teacher));
        ImageView licence = (ImageView) ((ViewGroup) resume.findViewById(R.id.svp_license_photo_teacher)).getChildAt(0);
        await(() -> shadowOf(licence.getDrawable()).getCreatedFromResId() == -1); // the served image, not the placeholder
    }

    @Test
    public void anInstitutionsResumeIsLabelledAsSuch() {
        // User 2 is an institution. Even when the resume screen is opened directly with no extras,
        // its title, licence label and honour label follow the signed-in account's type.
        signIn("13800000002", "school123");
        TeacherResumeActivity resume = Robolectric.setupActivity(TeacherResumeActivity.class);
        await(() -> text(resume, R.id.tv_personal_introduction).equals("专业少儿音乐培训"));
        assertEquals("机构简历", text(resume, R.id.toolbar_top_title));
        assertEquals("机构执照照片：", text(resume, R.id.tv_license_title));
        assertEquals("荣誉：", text(resume, R.id.tv_intro_or_hornour));
    }

    @Test
    public void theRowsOpenTheThreeEditScreens() {
        // No one is signed in here. next() reads the intent each click started, in the order of
        // the clicks.
        MyTeachingInfoActivity info = Robolectric.setupActivity(MyTeachingInfoActivity.class);
        info.findViewById(R.id.rl_teaching_concept).performClick();
        assertEquals(TeachingConceptActivity.class.getName(), next(info));
        info.findViewById(R.id.rl_teaching_experience).performClick();
        assertEquals(TeachingExperienceActivity.class.getName(), next(info));
        info.findViewById(R.id.rl_teaching_result).performClick();
        assertEquals(TeachingResultActivity.class.getName(), next(info));
    }

    private static String next(MyTeachingInfoActivity info) {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call sees the one started by the click just before it.
        return shadowOf(info).getNextStartedActivity().getComponent().getClassName();
    }
}
