/*
 * Savings account subclass, stored under discriminator COMPTEEPARGNE, whose balance constructor
 * also sets type to "Epargne".
 */
package BankModel;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value="COMPTEEPARGNE")
public class CompteEpargne extends CompteBancaire implements Serializable {
    
    public CompteEpargne(){
    }
    
    public CompteEpargne(Double solde){
        super(solde);
        this.type = "Epargne";
    }

}
