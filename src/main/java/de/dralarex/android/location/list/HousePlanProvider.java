/*
 * Builds an in-memory list of locations grouped into six categories and answers category and city
 * queries over it. fillWithValues feeds hard-coded House records one at a time through add. add
 * wraps each record in an ITEM entry and appends it to a single list, which getPlan hands out
 * directly. getFilteredList walks that list and keeps the entries whose category matches a query
 * equal to one of the six category resource strings. For three of those categories it can also
 * narrow the result by postal-code digits in the address, and it returns a new list sorted by
 * name. Entries have to be loaded first, or every query returns an empty list.
 */
package de.dralarex.android.location.list;

import android.content.Context;

import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All state lives in the entry list, so one instance is filled once and then queried any number of
 * times.
 */
public class HousePlanProvider {
    /**
     * Entries in insertion order, which is the order of the add calls; duplicates are kept and
     * nothing in this class ever clears the list.
     */
    private List<HousePlanEntry> mList = new ArrayList<HousePlanEntry>();
    /**
     * Category of the most recently added house, overwritten by each add call; it stays null until
     * the first add.
     */
    private String mLastCategory = null;
    /**
     * Context passed at construction; getFilteredList and fillWithValues each take their own
     * Context argument rather than reading this field.
     */
    private Context mContext = null;

    
    /**
     * Only stores the context; the list starts empty, so fillWithValues or add has to run before
     * getPlan or getFilteredList return anything.
     */
    public HousePlanProvider(Context context) {
        mContext = context;
    }

    
    /**
     * Returns the live backing list, not a copy, so entries a caller adds or removes change what
     * later getFilteredList calls iterate over.
     */
    public List<HousePlanEntry> getPlan() {
        return mList;
    }


    /**
     * Builds and returns a fresh list and leaves the backing list's order untouched. Category
     * filtering happens only when queryText, ignoring case, equals one of the six category
     * resource strings; any other queryText skips every category check and returns all entries
     * sorted by name. filterText is compared case-sensitively to fixed upper-case city names. A
     * null queryText throws at once, while a null filterText throws only when one of the three
     * city-filtered categories is queried, because sortCity short-circuits the city test.
     */
    public List<HousePlanEntry> getFilteredList(String filterText, String queryText, Context context) {
        // Lowercasing both the query and every resource string makes the category match
        // case-insensitive; toLowerCase() uses the default locale, so both sides are folded by the
        // same rules.
        queryText = queryText.toLowerCase();
        // The category names are resolved through the passed Context on each call, so they follow
        // that Context's language and match categories built from the same resource ids.
        String filterMensen = context.getString(R.string.location_category_mensen).toLowerCase();
        String filterWohnanlagen = context.getString(R.string.location_category_wohnanlagen).toLowerCase();
        String filterKitas = context.getString(R.string.location_category_kitas).toLowerCase();
        String filterBafoeg = context.getString(R.string.location_category_bafoeg).toLowerCase();
        String filterBeratung = context.getString(R.string.location_category_beratung).toLowerCase();
        String filterVerwaltung = context.getString(R.string.location_category_verwaltung).toLowerCase();
        // Only these categories are additionally narrowed down by city (postal code prefix)
        boolean sortCity = (queryText.equals(filterMensen) || queryText.equals(filterWohnanlagen) || queryText.equals(filterKitas));
        List<HousePlanEntry> returnItems = new ArrayList<HousePlanEntry>();
        // The six checks are independent. Each one drops an item only when the query names that
        // category and the item's lowercased category differs. An item therefore survives this
        // stage either because the query is no category at all or because its category matches
        // exactly.
        for (HousePlanEntry item : getPlan()) {
            if (queryText.equals(filterMensen) && !item.mHouse.mCategory.toLowerCase().equals(filterMensen))
                continue;
            if (queryText.equals(filterWohnanlagen) && !item.mHouse.mCategory.toLowerCase().equals(filterWohnanlagen))
                continue;
            if (queryText.equals(filterKitas) && !item.mHouse.mCategory.toLowerCase().equals(filterKitas))
                continue;
            if (queryText.equals(filterBafoeg) && !item.mHouse.mCategory.toLowerCase().equals(filterBafoeg))
                continue;
            if (queryText.equals(filterBeratung) && !item.mHouse.mCategory.toLowerCase().equals(filterBeratung))
                continue;
            if (queryText.equals(filterVerwaltung) && !item.mHouse.mCategory.toLowerCase().equals(filterVerwaltung))
                continue;
            // An item is dropped when filterText names one of these cities and its address
            // contains none of that city's digit strings; STUTTGART accepts any of three. Any
            // other filterText lets every item through. Example with the Kitas query and
            // "LUDWIGSBURG": "Paulusweg 6 Gebäude C, UG, 71638 Ludwigsburg" contains "716" and
            // stays, while "Pfaffenwaldring 3, 70569 Stuttgart-Vaihingen" does not and is skipped.
            // contains() searches the whole string, and the town name after the code never
            // matters.
            if (sortCity && ((filterText.equals("STUTTGART") && !item.mHouse.mAddress.contains("701") && !item.mHouse.mAddress.contains("703") && !item.mHouse.mAddress.contains("704"))
                    || (filterText.equals("STUTTGART-VAIHINGEN") && !item.mHouse.mAddress.contains("705")) 
                    || (filterText.equals("LUDWIGSBURG") && !item.mHouse.mAddress.contains("716"))
                    || (filterText.equals("ESSLINGEN") && !item.mHouse.mAddress.contains("737"))
                    || (filterText.equals("GÖPPINGEN") && !item.mHouse.mAddress.contains("730"))
                    || (filterText.equals("HORB") && !item.mHouse.mAddress.contains("721")))) {
                continue;
              }
            // Reached only after both the category stage and the city stage pass; items keep list
            // order until the sort below.
            returnItems.add(item);
        }
        // Collections.sort is a stable merge sort, so entries with identical names keep their
        // insertion order relative to each other.
        Collections.sort(returnItems, new Comparator<HousePlanEntry>() {
            @Override
            public int compare(HousePlanEntry item1, HousePlanEntry item2) {
                // String.compareTo orders by UTF-16 code units with no locale collation, so
                // upper-case letters sort before lower-case and "Ö" sorts after "Z". For example,
                // "Kita Hochschulzwerge" precedes "Kita Löwenzahn" because 'H' < 'L'. A null name
                // throws here.
                return item1.mHouse.mName.compareTo(item2.mHouse.mName);
            }
        });
        // Continuing the example, after one fillWithValues run the Kitas query with "LUDWIGSBURG"
        // returns exactly two entries, "Kita Hochschulzwerge" then "Kita Löwenzahn"; no other Kita
        // address contains "716".
        return returnItems;
    }


    /**
     * Wraps the house in an ITEM entry and appends it. There is no check for duplicates or
     * nulls, but a null house throws when its category is read.
     */
    public void add(House house) {
        HousePlanEntry item = new HousePlanEntry();
        // Every entry created here is tagged ITEM, so code reading mType can count on that for
        // anything that came through add.
        item.mType = HousePlanEntry.ITEM;
        item.mHouse = house;
        mList.add(item);
        // Runs after the append, so when a null house makes this read throw, the entry holding
        // null is already in the list.
        mLastCategory = house.mCategory;
    }

    
    /**
     * Appends every hard-coded location in a fixed order: Mensen first, then Wohnanlagen, Kitas,
     * Verwaltung, Beratung and the bafoeg group. The language is checked once, so the translated
     * names are fixed at fill time. Calling this again appends a second copy of every entry,
     * because nothing clears the list. Categories come from the same resource ids that
     * getFilteredList compares against, which is what lets a category query select these entries.
     */
    public void fillWithValues(Context context) {
        // True picks the English variant wherever a name is built with the en ternary; names
        // without one are identical in every language.
        boolean en = LanguageUtil.isEnglish(context);

        // Mensen
        add(new House("Mensa Musikhochschule",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_mhs,
                "Urbanstraße 25, 70182 Stuttgart"));

        // Order here only sets the backing list order; getFilteredList re-sorts its result by name
        // regardless.
        add(new House("Mensa Esslingen Flandernstraße",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_flandern,
                "Flandernstraße 107, 73732 Esslingen"));
        
        add(new House("Mensa Esslingen Stadtmitte",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_kanal,
                "Kanalstraße 27, 73728 Esslingen"));
        
        add(new House("Cafeteria Göppingen",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_gp,
                "Robert-Bosch-Straße 1, 73037 Göppingen"));
        
        add(new House("Mensa Horb",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_horb,
                "Florianstraße 15, 72160 Horb"));
        
        add(new House("Cafeteria Hochschule für öffentliche Verwaltung und Finanzen",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_hfvf,
                "Fröbelstraße 32, 71634 Ludwigsburg"));
        
        add(new House("Mensa Ludwigsburg",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_lb, 
                "Reuteallee 46, 71634 Ludwigsburg"));
        
        add(new House("Cafeteria DHBW",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_dhbw,
                "Rotebühlplatz 41/1, 70178 Stuttgart"));
        
        add(new House("Cafeteria Hochschule für Technik",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_hft,
                "Schellingstr. 24, 70174 Stuttgart"));
        
        add(new House("Cafeteria KI",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_ki,
                "Keplerstraße 11, 70174 Stuttgart"));

        // Neighbouring entries may share street and postal code; the city filter only looks at the
        // digits, so they all pass or fail together.
        add(new House("Cafeteria KII",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_kii,
                "Keplerstraße 17, 70174 Stuttgart"));

        add(new House("Mensa Central",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_central,
                "Ossietzkystraße 3, 70174 Stuttgart"));

        add(new House("Mensa Kunstakademie",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_ka,
                "Am Weißenhof 1, 70191 Stuttgart"));

        add(new House("Cafe Urknall",
                context.getString(R.string.location_category_mensen),
                R.drawable.urknall_theke,
                "Pfaffenwaldring 55, 70569 Stuttgart-Vaihingen"));

        add(new House("Cafeteria Contrast",
                context.getString(R.string.location_category_mensen),
                R.drawable.contrast_raum,
                "Pfaffenwaldring 7-9, 70569 Stuttgart-Vaihingen"));

        // This address string recurs on two later entries; add never compares addresses, so each
        // still becomes its own entry.
        add(new House("Cafeteria Denkpause",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_mensa,
                "Pfaffenwaldring 45, 70569 Stuttgart-Vaihingen"));

        add(new House("Mobiler Verkauf",
                context.getString(R.string.location_category_mensen),
                R.drawable.cafeteria_hdm,
                "Nobelstraße 10, 70569 Stuttgart-Vaihingen"));

        add(new House("Mensa",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_vaih,
                "Pfaffenwaldring 45, 70569 Stuttgart-Vaihingen"));

        // The same drawable resource id can back more than one entry, as this one repeats the id
        // used by the Mensa Central entry.
        add(new House("Infopoint Mensa Central",
                context.getString(R.string.location_category_mensen),
                R.drawable.mensa_central,
                "Ossietzkystraße 3, 70174 Stuttgart"));

        add(new House("Info-Point Stuttgart-Vaihingen",
                context.getString(R.string.location_category_mensen),
                R.drawable.infopoint_stuttgart_vaihingen,
                "Pfaffenwaldring 45, 70569 Stuttgart-Vaihingen"));

        add(new House("Info-Point Ludwigsburg",
                context.getString(R.string.location_category_mensen),
                R.drawable.infopoint_ludwigsburg,
                "Reuteallee 46, 71634 Ludwigsburg"));

        add(new House("Info-Point Horb",
                context.getString(R.string.location_category_mensen),
                R.drawable.infopoint_horb,
                "Florianstraße 15, 72160 Horb"));

        add(new House("Info-Point Esslingen",
                context.getString(R.string.location_category_mensen),
                R.drawable.infopoint_esslingen,
                "Mettingerstrasse 127, 73728 Esslingen"));
        
        // Wohnanlagen
        add(new House("Alexanderstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.alexanderstrasse,
                "Alexanderstraße 146, 70180 Stuttgart"));
        
        // Addresses with "70569" contain "705" and pass the STUTTGART-VAIHINGEN filter, whatever
        // the spelling of the town name that follows.
        add(new House("Allmandring II",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.allmand_ii,
                "Allmandring 24 A-D, 70569 Stuttgart-Vahingen"));
        
        add(new House("Allmandring III",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.allmand_iii,
                "Allmandring 26 A-D, 70569 Stuttgart-Vahingen"));

        add(new House("Allmandring IV",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.allmand_iv,
                "Allmandring 26 E-L, 70569 Stuttgart-Vahingen"));

        add(new House("Rossneckar I",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.rossneckar,
                "Mettinger Straße 115 und 117, 73728 Esslingen"));

        add(new House("Rossneckar II",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.rossneckar,
                "Mettinger Straße 127 und 129, 73728 Esslingen"));

        // "70372" passes the STUTTGART filter through its "703" digits, as the later Brückenstraße
        // address "70376" does.
        add(new House("Anna-Herrigel-Haus",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.anna_herrigel,
                "Wildbader Straße 16, 70372 Stuttgart-Bad Cannstatt"));
        
        add(new House("Bauhäusle",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.bauhausle,
                "Allmandring 15, 70569 Stuttgart-Vahingen"));
        
        add(new House("Birkenwaldstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.birkenwald,
                "Birkenwaldstraße 91, 70191 Stuttgart-Nord"));
        
        add(new House("Brückenstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.bruecken,
                "Brückenstraße 23, 70376 Stuttgart-Bad Cannstatt"));
        
        // "73728" passes the ESSLINGEN filter through "737", like the other Esslingen addresses in
        // this group.
        add(new House("Fabrikstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.fabrik,
                "Fabrikstraße 3, 73728 Esslingen"));
        
        add(new House("Filderbahnplatz",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.filderbahn,
                "Filderbahnplatz 31-37, 70567 Stuttgart Möhringen"));
        
        add(new House("Geschwister-Scholl-Straße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.geschwister,
                "Geschwister-Scholl-Straße 15, 73732 Esslingen"));

        add(new House("Goerdelerweg",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.goerdeler,
                "Goerdelerweg 58-60, 73732 Esslingen"));
        
        add(new House("Heilmannstraße 3-7",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.heilmann_3,
                "Heilmannstraße 3-7, 70190 Stuttgart"));
        
        add(new House("Heilmannstraße 4A-4B",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.heilmann_4,
                "Heilmannstraße 4A-4B, 70190 Stuttgart"));
        
        add(new House("In der Au",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.in_der_au,
                "In der Au 16, 70327 Stuttgart-Untertürkheim"));
        
        add(new House("Kernerstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.kerner,
                "Kernerstraße 2, 70182 Stuttgart"));
        
        add(new House("Landhausstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.landhaus,
                "Landhausstraße 14, 70182 Stuttgart"));
        
        add(new House("Max-Kade-Haus",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.max_kade,
                "Holzgartenstraße 9 A, 70174 Stuttgart-Mitte"));
        
        add(new House("Neckarstraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.neckarstr,
                "Neckarstraße 132, 70190 Stuttgart"));
        
        add(new House("Boardinghaus Stuttgart",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.boarding_stgt,
                "Neckarstraße 172, 70569 Stuttgart-Vahingen"));
        
        add(new House("Pfaffenhof I",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.pfaffenhof_1,
                "Pfaffenwaldring 42-48, 70569 Stuttgart-Vahingen"));
        
        add(new House("Pfaffenhof II",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.pfaffenhof_2,
                "Pfaffenwaldring 50 A-C, 70569 Stuttgart-Vaihingen"));
        
        add(new House("Rieckestraße",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.rieckestr,
                "Rieckestraße 17, 70190 Stuttgart"));
        
        add(new House("Straußäcker I",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.straussi_1,
                "Pfaffenwaldring 64 A-76 C, 70569 Stuttgart-Vaihingen"));
        
        add(new House("Straußäcker II",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.straussi_2,
                "Universitätsstraße 80-104, 70569 Stuttgart-Vahingen"));
        
        add(new House("Straußäcker III",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.straussi_3,
                "Allmandring 3 C-I, 70569 Stuttgart"));
        
        add(new House("Studentendorf Göppingen",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.studentendorf_gp,
                "Hauffstraße 20-27, 73037 Göppingen"));
        
        add(new House("Studentendorf Ludwigsburg",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.studentendorf_lb,
                "Peter-Eichert-Straße 10, 71634 Ludwigsburg"));
        
        add(new House("Theodor-Heuss-Heim",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.theo_heuss,
                "Rosenbergstraße 68, 70176 Stuttgart"));
        
        // "70437" passes the STUTTGART filter through "704", the third of the three digit strings
        // that city accepts.
        add(new House("Wohnareal Stuttgart Rot",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.wohnareal_stgtrot,
                "Rotweg 58-70 und Fleinerstr. 9-15, 70437 Stuttgart"));
        
        add(new House("Wohnhaus der Finanzen",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.wohnhaus_finanzen,
                "Peter-Eichert-Straße 8, 71634 Ludwigsburg"));
        
        // Both language variants share category, image and address; only the first argument
        // depends on en.
        add(new House(en ? "Branch office dormitories Stuttgart-Mitte" : "Verwaltung Wohnen Stuttgart-Mitte",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.verwaltung_wohnen_stuttgart_mitte,
                "Rosenbergstraße 18, 70174 Stuttgart"));

        add(new House(en ? "Branch office dormitories Vaihingen" : "Außenstelle Wohnen Vaihingen",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.aussenstelle_wohnen_stuttgart_vaihingen,
                "Pfaffenwaldring 50a, 70569 Stuttgart-Vaihingen"));

        add(new House(en ? "Branch office dormitories Ludwigsburg" : "Außenstelle Wohnen Ludwigsburg",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.aussenstelle_wohnen_ludwigsburg,
                "Montessoriweg 7, 71634 Ludwigsburg"));

        add(new House(en ? "Branch office dormitories Esslingen" : "Außenstelle Wohnen Esslingen",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.aussenstelle_wohnen_esslingen,
                "Mettingerstrasse 127, 73728 Esslingen"));

        add(new House(en ? "Branch office dormitories Göppingen" : "Außenstelle Wohnen Göppingen",
                context.getString(R.string.location_category_wohnanlagen),
                R.drawable.aussenstelle_wohnen_goeppingen,
                "Mettingerstrasse 127, 73728 Esslingen"));
        
        // Kitas
        add(new House("Kinderhaus Pfaffenwald",
                context.getString(R.string.location_category_kitas),
                R.drawable.pfaffenwald,
                "Pfaffenwaldring 3, 70569 Stuttgart-Vaihingen",
                "+49 711 000-0001",
                ""));
        
        // Like the Kita before it, this entry uses the six-argument House constructor, and the
        // last string is empty for every Kita.
        add(new House("Kinderhaus Uni-Kids",
                context.getString(R.string.location_category_kitas),
                R.drawable.uni_kids,
                "Pfaffenwaldring 11A, 70569 Stuttgart-Vaihingen",
                "+49 711 000-0002",
                ""));
        
        add(new House("Kita Hochschulzwerge",
                context.getString(R.string.location_category_kitas),
                R.drawable.hochschulzwerge,
                "Paulusweg 6 Gebäude C, UG, 71638 Ludwigsburg",
                "+49 7141 000-0003",
                ""));

        add(new House("Kita Abenteuerbande",
                context.getString(R.string.location_category_kitas),
                R.drawable.abenteuerbande,
                "Eduard-Pfeiffer-Straße 15, 70192 Stuttgart-Nord",
                "+49 711 000-0004",
                ""));

        // "73732" contains "737", so this Kita passes the ESSLINGEN filter alongside the Esslingen
        // cafeterias and residences.
        add(new House("Kita Krabbelmäuse",
                context.getString(R.string.location_category_kitas),
                R.drawable.krabbelmause,
                "Flandernstraße 101, 73732 Esslingen",
                "+49 711 000-0005",
                ""));

        add(new House("Kita Löwenzahn",
                context.getString(R.string.location_category_kitas),
                R.drawable.loewenzahn,
                "Reuteallee 46, 71634 Ludwigsburg",
                "+49 7141 000-0006",
                ""));

        // The entries after this one also use six arguments with a non-empty last string. The last
        // two share the bafoeg category resource, so a bafoeg query returns both, ordered by their
        // language-dependent names.
        add(new House("Kita Villa MiO",
                context.getString(R.string.location_category_kitas),
                R.drawable.villa_mio,
                "Sattlerstraße 8, 70174 Stuttgart",
                "+49 711 000-0007",
                ""));

        // Verwaltung
        add(new House("Studierendenwerk Stuttgart",
                context.getString(R.string.location_category_verwaltung),
                R.drawable.sws_stgt,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0008",
                "info@student-services.example"));
        
        // Beratung Psychotherapeutische Beratungsstelle
        add(new House(en ? "Psychotherapeutic counselling" : "Psychotherapeutische Beratung",
                context.getString(R.string.location_category_beratung),
                R.drawable.beratung_2,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0009",
                "de-mail.pbs@student-services.example"));

        // Beratung Rechtsberatung
        add(new House(en ? "Legal advice" : "Rechtsberatung",
                context.getString(R.string.location_category_beratung),
                R.drawable.jur_beratung,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0008",
                "rechtsberatung@student-services.example"));

        // Beratung Sozialberatungsstelle
        add(new House(en ? "Social counselling" : "Sozialberatung",
                context.getString(R.string.location_category_beratung),
                R.drawable.sozialberatung,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0010", 
                "sozialberatung@student-services.example"));
        
        // BAfög
        add(new House(en ? "Financial support office" : "Amt für Ausbildungsförderung",
                context.getString(R.string.location_category_bafoeg),
                R.drawable.bafoeg,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0011",
                "bafoeg@student-services.example"));

        // Darlehen
        add(new House(en ? "Loans" : "Darlehen",
                context.getString(R.string.location_category_bafoeg),
                R.drawable.sws_stgt,
                "Rosenbergstraße 18, 70174 Stuttgart",
                "+49 711 000-0012",
                "darlehen@student-services.example"));
    }

}
