package section

import com.search.carproject.bean.CarBrandsBean
import com.search.carproject.bean.SideBarBean

/**
 * The brand list's letter sections for the side bar: one per first letter, in list order, with
 * the position of its first brand and its number of brands. Positions count the list's header
 * (history and hot brands), which sits before the first brand.
 */
class BrandSectionAdapter(brands: List<CarBrandsBean.Data.Brand>) {
    val sideBarBeans: List<SideBarBean>

    init {
        val sections = ArrayList<SideBarBean>()
        var start = 0
        for (i in 1..brands.size) {
            if (i == brands.size || brands[i].abbr_letter != brands[start].abbr_letter) {
                sections.add(SideBarBean(start + HEADER_COUNT, brands[start].abbr_letter, i - start))
                start = i
            }
        }
        sideBarBeans = sections
    }

    fun getSectionCount(): Int = sideBarBeans.size

    fun getSectionTitle(section: Int): String = sideBarBeans[section].title

    fun getSectionWeight(section: Int): Int = sideBarBeans[section].weight

    companion object {
        const val HEADER_COUNT = 1
    }
}
