/*
 * Holds a ConstraintLayout root together with an image view, three RideDataBlock widgets and two
 * separator views taken from the mix_main_field layout. Both inflate overloads inflate the layout
 * without attaching it, add the root to parent only on request, and then call bind on the root.
 * bind checks for each child id in order and throws a NullPointerException that names the first
 * one missing. The root is exposed twice, as rootView and as mixMainRoot, which refer to one
 * object.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;
import com.galbevel.hpb.shared.widget.RideDataBlock;

public final class MixMainFieldBinding {
  public final ConstraintLayout rootView;

  public final ImageView icAssistBar;

  public final RideDataBlock mixMainFieldsCentral;

  public final RideDataBlock mixMainFieldsLeft;

  public final RideDataBlock mixMainFieldsRight;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by looking up an
   * id.
   */
  public final ConstraintLayout mixMainRoot;

  public final View sep1;

  public final View sep2;

  public MixMainFieldBinding(ConstraintLayout rootView, ImageView icAssistBar,
      RideDataBlock mixMainFieldsCentral, RideDataBlock mixMainFieldsLeft,
      RideDataBlock mixMainFieldsRight, ConstraintLayout mixMainRoot, View sep1, View sep2) {
    this.rootView = rootView;
    this.icAssistBar = icAssistBar;
    this.mixMainFieldsCentral = mixMainFieldsCentral;
    this.mixMainFieldsLeft = mixMainFieldsLeft;
    this.mixMainFieldsRight = mixMainFieldsRight;
    this.mixMainRoot = mixMainRoot;
    this.sep1 = sep1;
    this.sep2 = sep2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static MixMainFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added by addView after inflation, so parent must be
   * non-null in that case; passing parent to inflate still gives the root layout params suited to
   * parent.
   */
  public static MixMainFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mix_main_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MixMainFieldBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ic_assist_bar;
      ImageView icAssistBar = rootView.findViewById(id);
      if (icAssistBar == null) {
        break missingId;
      }

      id = R.id.mix_main_fields_central;
      RideDataBlock mixMainFieldsCentral = rootView.findViewById(id);
      if (mixMainFieldsCentral == null) {
        break missingId;
      }

      id = R.id.mix_main_fields_left;
      RideDataBlock mixMainFieldsLeft = rootView.findViewById(id);
      if (mixMainFieldsLeft == null) {
        break missingId;
      }

      id = R.id.mix_main_fields_right;
      RideDataBlock mixMainFieldsRight = rootView.findViewById(id);
      if (mixMainFieldsRight == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so id is not changed here; a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before sep_1 and sep_2 are
      // checked.
      ConstraintLayout mixMainRoot = (ConstraintLayout) rootView;

      id = R.id.sep_1;
      View sep1 = rootView.findViewById(id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep_2;
      View sep2 = rootView.findViewById(id);
      if (sep2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and mixMainRoot end up as
      // the same reference.
      return new MixMainFieldBinding((ConstraintLayout) rootView, icAssistBar, mixMainFieldsCentral,
          mixMainFieldsLeft, mixMainFieldsRight, mixMainRoot, sep1, sep2);
    }
    // For example, if every view through mix_main_fields_right and sep_1 is found but sep_2 is
    // not, id holds R.id.sep_2 and the message ends with a name of the form package:id/sep_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
