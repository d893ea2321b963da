/*
 * Shows the fragment_text layout through ToolbarFragment2 and adds no members of its own.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentTextBinding
import com.dordatec.gulfstream.views.TextView

class TextFragment : ToolbarFragment2<FragmentTextBinding>(R.layout.fragment_text), TextView
