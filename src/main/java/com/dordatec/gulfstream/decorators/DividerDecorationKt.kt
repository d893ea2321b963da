package com.dordatec.gulfstream.decorators
