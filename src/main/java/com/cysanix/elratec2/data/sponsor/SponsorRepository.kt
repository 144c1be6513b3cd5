package com.cysanix.elratec2.data.sponsor

import bn.n_2

import com.cysanix.elratec2.ElraTec

class SponsorRepository(private val sponsorService: SponsorService) {

    /**
     * ElraTec.config is read on each call, not at construction; both methods use sponsorFileName.
     */
    fun getSponsors(): n_2<SponsorModel> {
        return sponsorService.getSponsors(ElraTec.config.sponsorFileName)
    }

    fun getMotmSponsors(): n_2<SponsorModel> {
        return sponsorService.getMotmSponsors(ElraTec.config.sponsorFileName)
    }
}
