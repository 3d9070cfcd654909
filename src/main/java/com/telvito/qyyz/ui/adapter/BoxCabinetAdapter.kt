/*
 * Serves two BoxChildFragment pages and passes each page its position through the TYPE argument.
 * The pages are kept in hashMap so the host can trigger autoRefreshs or setListData on a given
 * page.
 */
package com.telvito.qyyz.ui.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvito.qyyz.BoxChildFragment

class BoxCabinetAdapter(fm: FragmentManager?, var listener:BoxChildFragment.Listener) : FragmentPagerAdapter(fm!!) {

    var hashMap = HashMap<Int, BoxChildFragment>()

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        val fragment = BoxChildFragment()
        val bundle = Bundle()
        bundle.putInt("TYPE",position)
        fragment.arguments = bundle
        fragment.listener = listener
        hashMap.put(position,fragment)
        return fragment
    }

    /**
     * FragmentPagerAdapter reuses fragments the FragmentManager already holds without calling
     * getItem, so the listener and map entry are also set here; refresh and setListData do nothing
     * for a page not yet created.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BoxChildFragment
        fragment.listener = listener
        hashMap.put(position, fragment)
        return fragment
    }

    fun refresh(index:Int) {
        hashMap.get(index)?.autoRefreshs()
    }

    fun setListData(index:Int) {
        hashMap.get(index)?.setListData()
    }
}
