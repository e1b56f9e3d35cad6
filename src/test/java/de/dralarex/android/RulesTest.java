/*
 * Tests rules that need no screen: the language setting, LaundryLang's word swaps, and Department
 * matching, ordering and Departments validity. The application context alone is enough, so no
 * activity is started.
 */
package de.dralarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.laundry.LaundryLang;
import de.dralarex.android.laundry.model.entity.Department;
import de.dralarex.android.laundry.model.entity.Departments;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    static String cafeteriaTitle(Context context) {
        // refreshLocale gives a context in the saved language. Its cafeteria title therefore shows
        // which resources are loaded: Mensa in German, Cafeteria in English.
        return LanguageUtil.refreshLocale(context).getResources().getStringArray(R.array.drawer_titles_array)[1];
    }

    @Test
    public void languageIsGermanUntilEnglishIsChosen() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is saved the language is undecided, yet DE is reported.
        assertFalse(LanguageUtil.hasDecidedOnLanguage(context));
        assertEquals(LanguageUtil.Language.DE, LanguageUtil.getLanguage(context));
        assertEquals("Mensa", cafeteriaTitle(context));
        LanguageUtil.saveLanguage(context, LanguageUtil.Language.EN);
        assertTrue(LanguageUtil.isEnglish(context));
        assertEquals("Cafeteria", cafeteriaTitle(context));
        // Saving DE explicitly marks the choice as decided; the German default alone does not.
        LanguageUtil.saveLanguage(context, LanguageUtil.Language.DE);
        assertTrue(LanguageUtil.hasDecidedOnLanguage(context));
        assertEquals("Mensa", cafeteriaTitle(context));
    }

    @Test
    public void laundryLangTranslatesRoomAndMachineWordsOnly() {
        assertEquals("Laundry room 2", LaundryLang.replace("Waschraum 2"));
        assertEquals("Washing machine, Dryer", LaundryLang.replace("Waschmaschine, Trockner"));
        // The lower-case word is left alone, so only the capitalised German words are swapped.
        assertEquals("Haus waschraum", LaundryLang.replace("Haus waschraum"));
    }

    static Department department(String description, String address) {
        Department department = new Department();
        department.setDescription(description);
        department.setAdress(address);
        return department;
    }

    @Test
    public void departmentsMatchSortAndValidate() {
        Department keller = department("Allmandring", "Allmandring 15, Waschraum Keller");
        // contains treats null and empty text as a match, ignores case, and finds text in the
        // address as well.
        assertTrue(keller.contains(null));
        assertTrue(keller.contains(""));
        assertTrue(keller.contains("KELLER"));
        assertTrue(keller.contains("allmand"));
        assertFalse(keller.contains("Filder"));

        // Ordering goes by description, then by address as strings. Keller's "Allmandring 15, …"
        // comes before "Allmandring 24" and before Filderbahnplatz even though that address is
        // smaller. It comes after "Allmandring 1", which is its prefix.
        assertTrue(keller.compareTo(department("Allmandring", "Allmandring 24")) < 0);
        assertTrue(keller.compareTo(department("Filderbahnplatz", "Allmandring 1")) < 0);
        assertTrue(keller.compareTo(department("Allmandring", "Allmandring 1")) > 0);

        Departments departments = new Departments();
        List<Department> list = new ArrayList<>();
        list.add(keller);
        departments.setDepartments(list);
        // Here only the state string decides validity: "NoError" is valid and "Error" is not.
        departments.setState("NoError");
        assertTrue(departments.isValid());
        departments.setState("Error");
        assertFalse(departments.isValid());
    }
}
