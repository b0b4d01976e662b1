package com.galbevel.hpb.shared.widget
