/*
 * Walks the discovery category screens: a two-level teacher category tree passed in the intent is
 * shown level by level. A leaf opens the teacher list with its id and type, and recycled grid
 * cells must open their own category. The teacher or institution list is also checked for its
 * title by type, the name search, opening a profile, clearing the search and going back.
 */
package com.obrotia.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.obrotia.CategoryListActivity;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.TeacherOrInstitutionBriefIntroductionActivity;
import com.obrotia.pojo.Category;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CategoryListActivityTest extends DiscoveryTest {

    /** The teachers' categories of the seed, two levels, as the app's Category carries them. */
    private static final String TEACHER_CATEGORIES = "{categoryId:'0',categoryName:'老师分类',categoryType:'teacher',"
            + "childCategoryList:["
            + "{categoryId:'10',categoryName:'乐器',categoryType:'teacher',childCategoryList:["
            + "{categoryId:'101',categoryName:'钢琴',categoryType:'teacher',childCategoryList:[]},"
            + "{categoryId:'102',categoryName:'小提琴',categoryType:'teacher',childCategoryList:[]}]},"
            + "{categoryId:'20',categoryName:'书画',categoryType:'teacher',childCategoryList:["
            + "{categoryId:'201',categoryName:'书法',categoryType:'teacher',childCategoryList:[]},"
            + "{categoryId:'202',categoryName:'国画',categoryType:'teacher',childCategoryList:[]}]}]}";

    @Test
    public void categoriesLeadLevelByLevelToTheirTeachers() {
        // The tree is parsed with fastjson into the app's `Category` and passed in the intent, so
        // the screen needs no server call for it.
        CategoryListActivity top = open(JSON.parseObject(TEACHER_CATEGORIES, Category.class));
        assertEquals("老师分类", text(top, R.id.toolbar_top_title));
        assertEquals("乐器", cell(grid(top), 0, R.id.course_name));
        assertEquals("书画", cell(grid(top), 1, R.id.course_name));

        // Cell 1 is "书画", whose children open in a new category screen.
        cellView(grid(top), 1).performClick();
        CategoryListActivity painting = follow(top, CategoryListActivity.class);
        assertEquals("书画", text(painting, R.id.toolbar_top_title));
        assertEquals("书法", cell(grid(painting), 0, R.id.course_name));

        // A leaf has no children, so it starts the teacher list with the leaf's id and type.
        cellView(grid(painting), 0).performClick();
        Intent next = shadowOf(painting).getNextStartedActivity();
        assertEquals("201", next.getStringExtra("extra_category_obj_id"));
        assertEquals("teacher", next.getStringExtra("extra_category_obj_type"));
        TeacherOrInstitutionBriefIntroductionActivity teachers =
                Robolectric.buildActivity(TeacherOrInstitutionBriefIntroductionActivity.class, next).setup().get();

        // The list's title follows the type: "老师" for "teacher", and "机构" for "institution" below.
        assertEquals("老师", text(teachers, R.id.toolbar_top_title));
        await(() -> list(teachers).getAdapter().getCount() == 1);
        assertEquals("李老师", cell(list(teachers), 0, R.id.name));
    }

    @Test
    public void aRecycledCellOpensItsOwnCategory() {
        CategoryListActivity top = open(JSON.parseObject(TEACHER_CATEGORIES, Category.class));
        // Cell 0's view is handed back as the convert view for position 1, so its click must now
        // open category 1.
        View recycled = cellView(grid(top), 0);
        grid(top).getAdapter().getView(1, recycled, grid(top)).performClick();

        CategoryListActivity next = follow(top, CategoryListActivity.class);
        assertEquals("书画", text(next, R.id.toolbar_top_title));
    }

    @Test
    public void theTeacherListSearchesByNameAndOpensAProfile() {
        // Category "101" lists only the seeded teacher "王老师" until a search is made.
        TeacherOrInstitutionBriefIntroductionActivity screen = teachersOf("101", "teacher");
        await(() -> list(screen).getAdapter().getCount() == 1);
        assertEquals("王老师", cell(list(screen), 0, R.id.name));

        EditText input = (EditText) screen.findViewById(R.id.search_context_id);
        // Searching with an empty box stops locally with a toast.
        screen.findViewById(R.id.search_btn_lay).performClick();
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        input.setText("李");
        screen.findViewById(R.id.search_btn_lay).performClick();
        // Searching "李" replaces the list with the matching teacher.
        await(() -> cell(list(screen), 0, R.id.name).equals("李老师"));

        tapCell(list(screen), 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The profile intent carries the teacher's id, type and name taken from the tapped row.
        assertEquals("3", next.getStringExtra("teacher_detail_user_id"));
        assertEquals("teacher", next.getStringExtra("teacher_detail_user_type"));
        assertEquals("李老师", next.getStringExtra("teacher_detail_user_name"));

        // The delete button clears the search box, and the back button finishes the screen.
        screen.findViewById(R.id.search_delete_btn_lay).performClick();
        assertEquals("", input.getText().toString());
        screen.findViewById(R.id.search_back_id_lay).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInstitutionCategoryListsInstitutions() {
        TeacherOrInstitutionBriefIntroductionActivity screen = teachersOf("31", "institution");
        assertEquals("机构", text(screen, R.id.toolbar_top_title));
        await(() -> list(screen).getAdapter().getCount() == 1);
        assertEquals("阳光琴行", cell(list(screen), 0, R.id.name));
    }

    /**
     * Opens a category screen for the given category passed as an intent extra.
     */
    private static CategoryListActivity open(Category category) {
        Intent intent = new Intent().putExtra("extra_category_list_id", category);
        return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
    }

    private TeacherOrInstitutionBriefIntroductionActivity teachersOf(String categoryId, String type) {
        Intent intent = new Intent().putExtra("extra_category_obj_id", categoryId).putExtra("extra_category_obj_type", type);
        return Robolectric.buildActivity(TeacherOrInstitutionBriefIntroductionActivity.class, intent).setup().get();
    }

    private static GridView grid(CategoryListActivity screen) {
        return (GridView) screen.findViewById(R.id.category_list_id);
    }

    /**
     * The teacher and institution list is laid out as a grid, so it is read through `GridView`.
     */
    private static GridView list(TeacherOrInstitutionBriefIntroductionActivity screen) {
        return (GridView) screen.findViewById(R.id.teacher_and_institution_list_lay);
    }
}
