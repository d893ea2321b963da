/*
 * The presenter holds the edit state as a ChangeAgreementNameViewModel and pushes it through init.
 * The name field writes back into that model as the user types. save hands everything else to the
 * presenter, and exit returns the result. Panel names are listed through PanelNamesAdapter.
 */
package com.dordatec.gulfstream.screens.objects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.getObject
import com.google.android.material.textfield.TextInputLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PanelNamesAdapter
import com.dordatec.gulfstream.databinding.ActivityChangeAgreementNameBinding
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ChangeAgreementNamePresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.viewmodels.ChangeAgreementNameViewModel
import com.dordatec.gulfstream.views.ChangeAgreementNameView
import moxy.ktx.moxyPresenter

/**
 * Renames the agreement passed under "model" and, for a multi-panel agreement, its panels. The
 * renamed agreement goes back under "model".
 */
class ChangeAgreementNameActivity : ProtectedActivity2<ActivityChangeAgreementNameBinding>(R.layout.activity_change_agreement_name),
    ChangeAgreementNameView {

    /**
     * The agreement extra is required; without it, creation fails with a NullPointerException.
     */
    private val presenter by moxyPresenter { ChangeAgreementNamePresenter(intent.getObject<Agreement>("model")!!) }

    private lateinit var model: ChangeAgreementNameViewModel

    private val adapter by lazy { PanelNamesAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.screens_object_name)
        findViewById<RecyclerView>(R.id.rv_panels).adapter = adapter
        // Edits before the first init are dropped. After it, the trimmed text goes straight into
        // the shared model.
        findViewById<EditText>(R.id.et_name).doAfterTextChanged { if (::model.isInitialized) model.name = it.toString().trim() }
        findViewById<Button>(R.id.btn_save).setOnClickListener { presenter.save() }
    }

    override fun init(model: ChangeAgreementNameViewModel) {
        this.model = model
        val etName = findViewById<EditText>(R.id.et_name)
        // The text is replaced only when it differs after trimming. Example: a field holding "Home
        // " against a model name "Home" is left alone, so an init while typing keeps the cursor
        // and the trailing space.
        if (etName.text.toString().trim() != model.name) etName.setText(model.name)
        findViewById<TextInputLayout>(R.id.il_name).error = model.nameError
        adapter.animateTo(model.panels)
    }

    override fun exit(agreement: Agreement?) {
        // The result is always RESULT_OK, and the agreement may be null.
        setResult(Activity.RESULT_OK, Intent().putExtra("model", agreement))
        finish()
    }
}
