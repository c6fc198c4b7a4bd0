/*
 * Reuses SubjectListActivity for one level further down. init turns the plain intent extras into
 * the bean the parent expects, and rows narrows the list to the children of the chosen row.
 */
package com.app.skz.activity.tiku;

import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.bean.SubjectTikuListBean;

import java.util.List;

/**
 * The sub-sections of row "position" of a section type's list, shown and opened as
 * SubjectListActivity shows its rows.
 */
public class SubjectListChildActivity extends SubjectListActivity {

    @Override
    protected void init() throws Exception {
        // The bean is rebuilt from the sectionTypeId and name extras and written back under
        // "sectionTypeListBean" before super.init, so the parent reads it as if the caller had
        // passed it.
        SectionTypeListBean sectionType = new SectionTypeListBean();
        sectionType.setId(getIntent().getStringExtra("sectionTypeId"));
        sectionType.setName(getIntent().getStringExtra("name"));
        getIntent().putExtra("sectionTypeListBean", sectionType);
        super.init();
    }

    @Override
    protected List<SubjectTikuListBean> rows(List<SubjectTikuListBean> sections) {
        // If the "position" extra is missing, the first section's children are shown.
        return sections.get(getIntent().getIntExtra("position", 0)).getChild();
    }
}
