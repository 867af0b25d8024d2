package section;

import com.search.carproject.bean.CarBrandsBean;
import com.search.carproject.bean.SideBarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The side-bar sections of the brand list: one per run of brands with the same first letter,
 * with the run's first position (index), the letter (title) and its length (weight).
 */
public class BrandSectionAdapter {

    private final List<SideBarBean> sideBarBeans = new ArrayList<>();

    public BrandSectionAdapter(List<CarBrandsBean.Data.Brand> brands) {
        int start = 0;
        for (int i = 1; i <= brands.size(); i++) {
            if (i == brands.size() || !brands.get(i).getAbbr_letter().equals(brands.get(start).getAbbr_letter())) {
                sideBarBeans.add(new SideBarBean(start, brands.get(start).getAbbr_letter(), i - start));
                start = i;
            }
        }
    }

    public List<SideBarBean> getSideBarBeans() {
        return sideBarBeans;
    }
}
